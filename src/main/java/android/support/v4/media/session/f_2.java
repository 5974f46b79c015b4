package android.support.v4.media.session;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.File;

public final class f_2 {
    /**
     * The Wi-Fi IPv4 address as text, "0.0.0.0" while there is none.
     */
    public static String u(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi.getConnectionInfo().getIpAddress();
        return (ip & 255) + "." + ((ip >> 8) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 24) & 255);
    }

    /**
     * Deletes a file, or a folder with all its contents.
     */
    public static boolean a(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                a(child);
            }
        }
        return file.delete();
    }
}
