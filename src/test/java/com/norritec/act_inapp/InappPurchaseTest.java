/*
 * Walks the in-app purchase flow through the real purchase, settings and main screens. Each helper
 * idles the main looper for two seconds of virtual time after its action, so delayed and posted
 * work runs before the assertions. A purchase recorded for the product in app.encodedKeys[0] is
 * expected to mark the row bought, unlock pro, be acknowledged and let the login row stay checked.
 * A purchase for another product changes none of these.
 */
package com.norritec.act_inapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.norritec.act_http_setting.Activity_http_setting;
import com.norritec.httpfileserver.Activity_main;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The in-app purchase through the real screens, on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InappPurchaseTest {
    private final Myapp app = (Myapp) RuntimeEnvironment.getApplication();

    private static void settle() {
        // Advances the main looper by two seconds, so work posted with delays up to that long runs
        // before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Activity_inapp openInapp() {
        Activity_inapp activity = Robolectric.buildActivity(Activity_inapp.class).setup().get();
        settle();
        return activity;
    }

    private static void tapRow(Activity_inapp activity) {
        // Passes a freshly rendered row view with position 0, the product row every test here
        // uses.
        activity.lv.performItemClick(activity.lv.getAdapter().getView(0, null, activity.lv), 0, 0);
        settle();
    }

    private static void restore(Activity_inapp activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_restore);
        settle();
    }

    /**
     * Collects the text of every TextView under view, each followed by |, depth first, so a dialog
     * message can be found without knowing its layout.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static boolean rowChecked(Activity_inapp activity) {
        View row = activity.lv.getAdapter().getView(0, null, activity.lv);
        return ((CheckBox) row.findViewById(R.id.checkbox)).isChecked();
    }

    /** Checks the settings' login row (a pro row) and tells whether the check stays. */
    private static boolean loginRowTakesCheck() {
        // Row 3 is the login pro row; the method reports true only if both the box and the
        // server's loginEnabled end up true.
        Activity_http_setting settings = Robolectric.buildActivity(Activity_http_setting.class).setup().get();
        View row = settings.lv.getAdapter().getView(3, null, settings.lv);
        CheckBox box = ((httpsettings.ViewHolder) row.getTag()).checkBox;
        box.performClick();
        settle();
        return box.isChecked() && settings.ftp_server.loginEnabled;
    }

    @Test
    public void unpaidRowShowsNotBoughtAndProRowsStayLocked() {
        Activity_inapp activity = openInapp();
        tapRow(activity);
        // A tap on the row without a purchase leaves it unbought and pro locked.
        assertFalse(activity.purchasedList.get(0).iapData.purchased);
        assertFalse(rowChecked(activity));
        assertFalse(app.proUnlocked);
        assertFalse(loginRowTakesCheck());
    }

    @Test
    public void recordedPurchaseAfterRestoreUnlocksProAndIsAcknowledged() throws Exception {
        Activity_inapp activity = openInapp();
        // The purchase is recorded after the screen opened, and it shows once the restore below
        // runs.
        Purchase purchase = c_2.recordPurchaseForTest(app, app.encodedKeys[0], "token-1");
        restore(activity);
        assertTrue(activity.purchasedList.get(0).iapData.purchased);
        assertTrue(rowChecked(activity));
        assertTrue(app.proUnlocked);
        tapRow(activity);
        // After the restore and a tap on the row, the purchase is acknowledged.
        assertTrue(purchase.c.getBoolean("acknowledged"));
        assertTrue(loginRowTakesCheck());
    }

    @Test
    public void mainScreenReadsRecordedPurchase() throws Exception {
        c_2.recordPurchaseForTest(app, app.encodedKeys[0], "token-1");
        // Starting the main screen alone reads the recorded purchase and unlocks pro.
        Robolectric.buildActivity(Activity_main.class).setup();
        settle();
        assertTrue(app.proUnlocked);
    }

    @Test
    public void purchaseOfAnotherProductIsIgnored() throws Exception {
        // A purchase under a different product id is neither acknowledged nor counted, even after
        // a tap and a restore.
        Purchase purchase = c_2.recordPurchaseForTest(app, "another.product", "token-2");
        Activity_inapp activity = openInapp();
        tapRow(activity);
        restore(activity);
        assertFalse(purchase.c.getBoolean("acknowledged"));
        assertFalse(activity.purchasedList.get(0).iapData.purchased);
        assertFalse(app.proUnlocked);
    }

    @Test
    public void restoreWithoutConnectionShowsMessage() throws Exception {
        Activity_inapp activity = openInapp();
        // With no active network the restore shows the no-internet message, and the row stays
        // unbought although a purchase is recorded.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        c_2.recordPurchaseForTest(app, app.encodedKeys[0], "token-3");
        restore(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.No_internet)));
        assertFalse(activity.purchasedList.get(0).iapData.purchased);
    }
}
