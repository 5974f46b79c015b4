/*
 * Adds, edits, disables and deletes users on the users screen, and checks which user names the add
 * dialog accepts. open creates the user table before the activity is set up. Each dialog step
 * idles the main looper before taking the latest alert, and results are read from the activity's
 * userList.
 */
package com.norritec.act_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import app.user.UserInfo;
import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.httpfileserver.R;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The users screen on the user table. */
@RunWith(RobolectricTestRunner.class)
public class UserMainTest {
    private Activity_user_main open() {
        // The table as Activity_main creates it.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS user "
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, PWD TEXT, ENABLE INTEGER , BUILTIN INTEGER )");
        Activity_user_main activity = Robolectric.buildActivity(Activity_user_main.class).setup().get();
        return activity;
    }

    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void fillUser(String name, boolean enable) {
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.et_username)).setText(name);
        ((EditText) d.findViewById(R.id.et_password)).setText("pw");
        // Picks the enable or disable radio button, then confirms with the positive button.
        d.findViewById(enable ? R.id.rad_enable : R.id.rad_disable).performClick();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(Activity_user_main activity, int row) {
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        // Clicks the row at the given position, which opens that user's choice dialog.
        lv.performItemClick(null, row, row);
    }

    private static UserInfo user(Activity_user_main activity, int i) {
        return (UserInfo) activity.userList.get(i);
    }

    @Test
    public void addEditDisableDeleteUser() {
        Activity_user_main activity = open();
        UserInfo anonymous = new UserInfo();
        anonymous.name = "anonymous";
        anonymous.readOnly = true;
        // A read-only user is stored straight into the table and then reloaded, so it becomes row
        // 0, ahead of the users added through the screen.
        b0_2.storeUser(activity, anonymous);
        activity.reloadUsers();

        activity.findViewById(R.id.btn_add).performClick();
        fillUser("bob", true);
        // bob is appended as row 1, with the dialog's password pw.
        assertEquals(2, activity.userList.size());
        assertEquals("bob", user(activity, 1).name);
        assertEquals("pw", user(activity, 1).password);

        // Edit: the row's choice dialog, first button.
        tapRow(activity, 1);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        fillUser("bobby", true);
        // The edit rewrites row 1, so the count stays at 2.
        assertEquals(2, activity.userList.size());
        assertEquals("bobby", user(activity, 1).name);

        // The row's switch disables the user in the table.
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.iv_enable).performClick();
        // The switch icon turns the row's enabled flag off.
        assertFalse(user(activity, 1).enabled);

        // Delete: second button, then yes.
        tapRow(activity, 1);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog();
        // Only anonymous is left.
        assertEquals(1, activity.userList.size());

        // The read-only anonymous user offers no edit.
        tapRow(activity, 0);
        AlertDialog choice = dialog();
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // For the read-only user the positive button opens no edit dialog, so the latest dialog is
        // still the choice dialog.
        assertEquals(choice, dialog());
    }

    @Test
    public void userNameCheckRejectsSpacesAndEmpty() {
        Activity_user_main activity = open();
        activity.findViewById(R.id.btn_add).performClick();
        // A name with a space and an empty name are both rejected; only a.b_c-9, with a dot,
        // underscore, hyphen and digit, is added, and it is disabled as chosen.
        fillUser("bob smith", true);
        activity.findViewById(R.id.btn_add).performClick();
        fillUser("", true);
        activity.findViewById(R.id.btn_add).performClick();
        fillUser("a.b_c-9", false);
        assertEquals(1, activity.userList.size());
        assertEquals("a.b_c-9", user(activity, 0).name);
        assertFalse(user(activity, 0).enabled);
    }
}
