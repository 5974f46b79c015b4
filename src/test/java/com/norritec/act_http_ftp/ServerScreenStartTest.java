package com.norritec.act_http_ftp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Random;

/** Start and stop of the server from the server screen, with the Wi-Fi stand-in at loopback. */
@RunWith(RobolectricTestRunner.class)
public class ServerScreenStartTest {
    private Myapp app;
    private Activity_http_ftp_server screen;

    @Before
    public void setUp() throws Exception {
        // Clears FileProvider's static root cache, which would otherwise hold roots from an
        // earlier test's data folder; the log share below goes through the provider.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        app = (Myapp) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("http_port", 8123).commit();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The address is set on the WifiInfo by reflection, and the shadow WifiManager then
        // returns this info as its connection.
        ReflectionHelpers.callInstanceMethod(info, "setInetAddress", ClassParameter.from(InetAddress.class, InetAddress.getByName("127.0.0.1")));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        screen = Robolectric.buildActivity(Activity_http_ftp_server.class).setup().get();
    }

    /** A random whose first nextInt(3) is the given pick; the device check runs on pick 0. */
    private static Random randomPicking(int pick) {
        // Tries seeds 0, 1, 2 and on until a Random with that seed returns the wanted value, then
        // returns a new Random with the same seed so its first nextInt(3) repeats it; pick must be
        // 0, 1 or 2 or the loop never ends.
        for (long seed = 0; ; seed++) {
            if (new Random(seed).nextInt(3) == pick) return new Random(seed);
        }
    }

    private String address() {
        return ((TextView) screen.findViewById(R.id.tv_ipadr)).getText().toString();
    }

    @Test
    public void startShowsAddressAndStopStops() {
        // Pick 1 avoids the device check, so the start goes ahead.
        app.random = randomPicking(1);
        screen.startButton.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HttpFileService.class.getName(), started.getComponent().getClassName());
        assertEquals("start_server", started.getAction());
        assertEquals("http://127.0.0.1:8123", address());
        // The LED drawable is checked by the resource id it was created from.
        assertEquals(R.drawable.icon_led_on, shadowOf(screen.statusLed.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.stopButton.getVisibility());

        screen.stopButton.performClick();
        // Stopping resets the address label to --- and stops the service.
        assertEquals("---", address());
        assertEquals(HttpFileService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, screen.startButton.getVisibility());
    }

    @Test
    public void deviceCheckOnThisDeviceBlocksTheStart() {
        app.random = randomPicking(0);
        screen.startButton.performClick();
        // No service is started and no address is shown; an alert dialog appears instead.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("---", address());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void qrMenuShowsTheAddressAsQrCode() {
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_qrcode));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(((android.widget.ImageView) dialog.findViewById(R.id.iv_qrcode)).getDrawable());
    }

    @Test
    public void logMenuExportsTheLogAndSharesItOrClearsIt() throws Exception {
        // One log entry is posted and the looper idled, so the screen's log list holds it before
        // the export.
        HttpFileService.serverLog.setValue(new ServerLog(0L, "127.0.0.9", "GET /a.txt"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_log));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.norritec.httpfileserver.fileprovider", uri.getAuthority());
        // The export writes log.txt in the files folder with comma-separated fields, here ending
        // in client and message.
        String text = new String(Files.readAllBytes(new File(app.getFilesDir(), "log.txt").toPath()));
        assertTrue(text, text.contains(",127.0.0.9,GET /a.txt"));

        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_log));
        // The delete button of the same dialog empties the connection list.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_delete).performClick();
        assertEquals(0, screen.connectionAdapter.getCount());
    }
}
