/*
 * Exercises the HTTP settings list without a purchase. Rows are read through their ViewHolder
 * tags, edits go through the row dialogs, and saved values are read back through ServerConfig.
 * Rows 1 and 2 are plain check boxes; rows 0 and 3 are pro rows that stay locked; rows 4 and 5
 * show the username and password. Saving happens on back, so the ServerConfig check comes after
 * the back key.
 */
package com.norritec.act_http_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norritec.act_http_ftp.ServerConfig;
import com.norritec.act_inapp.Activity_inapp;
import com.norritec.httpfileserver.R;

import httpsettings.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The HTTP settings screen, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class HttpSettingTest {
    private final Activity_http_setting activity = Robolectric.buildActivity(Activity_http_setting.class).setup().get();

    private ViewHolder row(int i) {
        // Renders row i afresh and returns the ViewHolder kept in its tag.
        return (ViewHolder) activity.lv.getAdapter().getView(i, null, activity.lv).getTag();
    }

    private static AlertDialog dialog() {
        // Idles the main looper first, so a dialog opened by the last action is shown before the
        // latest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Depth-first search of the view tree for the first EditText, returning null if there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void toggledAndEditedSettingsAreSavedOnBackForTheServer() {
        // Both rows start checked, so one click each turns the upload and delete options off.
        row(2).checkBox.performClick();
        row(1).checkBox.performClick();
        activity.lv.performItemClick(null, 4, 4);
        AlertDialog d = dialog();
        editText(d.getWindow().getDecorView()).setText("alice");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles again so the row title reflects the new name.
        dialog();
        assertEquals("Username : alice", row(4).titleView.getText().toString());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back saves and finishes the screen; a fresh ServerConfig then loads the saved values,
        // with the port left at 8080.
        assertTrue(activity.isFinishing());
        ServerConfig config = new ServerConfig(activity);
        config.loadPreferences(activity);
        assertFalse(config.supportDelete);
        assertFalse(config.supportUpload);
        assertEquals("alice", config.username);
        assertEquals(8080, config.port);
    }

    @Test
    public void proRowsStayOffAndOpenThePurchaseDialog() {
        CheckBox login = row(3).checkBox;
        // Without a purchase the click is undone and login stays off in the server settings; the
        // negative button of the dialog that opens leads to the purchase screen.
        login.performClick();
        assertFalse(login.isChecked());
        assertFalse(activity.ftp_server.loginEnabled);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        dialog();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_inapp.class.getName(), next.getComponent().getClassName());

        // A tap on pro row 0 shows the in-app function message instead.
        activity.lv.performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.inapp_function), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void passwordShowsOneStarPerCharacter() {
        // Four stars, one for each character of the stored four-character password.
        assertEquals("Password : ****", row(5).titleView.getText().toString());
        // Pro row 0 shows its pro marker in place of a check box.
        assertEquals(View.VISIBLE, row(0).proView.getVisibility());
        assertEquals(View.INVISIBLE, row(0).checkBox.getVisibility());
    }
}
