/*
 * Holds the HTTP server settings: the share folder under the app's files directory, delete and
 * upload switches, port, and a login switch with credentials. Field initializers give defaults,
 * loadPreferences replaces every setting except sharePath with values from the private "pref"
 * SharedPreferences, and setFeature flips one switch chosen by number.
 */
package com.norritec.act_http_ftp;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

public final class ServerConfig {
    public final String sharePath;
    public boolean supportDelete = true;
    public boolean supportUpload;
    public int port = 8080;
    public boolean loginEnabled = false;
    public String username = "user";
    public String password = "1234";

    /**
     * Reads into a throwaway ServerConfig, then copies the six values onto this one; sharePath
     * stays as built. Missing keys fall back to defaults, with upload defaulting to true here
     * though the field itself starts false.
     */
    public void loadPreferences(ContextWrapper wrapper) {
        ServerConfig config = new ServerConfig(wrapper);
        SharedPreferences pref = wrapper.getSharedPreferences("pref", Context.MODE_PRIVATE);

        config.supportDelete = pref.getBoolean("bSupportDelete", true);
        config.supportUpload = pref.getBoolean("bSupportUpload", true);
        config.port = pref.getInt("http_port", 8080);
        config.loginEnabled = pref.getBoolean("bEnableUserlogin", false);
        config.username = pref.getString("strUsername", "user");
        config.password = pref.getString("strPassword", "1234");

        this.supportDelete = config.supportDelete;
        this.supportUpload = config.supportUpload;
        this.port = config.port;
        this.loginEnabled = config.loginEnabled;
        this.username = config.username;
        this.password = config.password;
    }

    /**
     * Static table for indices 0 to 5; only 0 and 3 answer true, e.g. 3 gives true, 1 gives false,
     * and 6 or -1 give false through the range check.
     */
    public static boolean isFeatureEnabled(int feature) {
        if (feature < 0 || feature >= 6) return false;
        boolean[] availableFeatures = {true, false, false, true, false, false};
        return availableFeatures[feature];
    }

    public void setFeature(int feature, boolean on) {
        if (feature < 0 || feature >= 6) return;
        // Index 1 sets upload, 2 delete and 3 login; 0, 4 and 5 pass the range check but change
        // nothing.
        switch (feature) {
            case 2:
                this.supportDelete = on;
                break;
            case 1:
                this.supportUpload = on;
                break;
            case 3:
                this.loginEnabled = on;
                break;
        }
    }

    public ServerConfig(ContextWrapper wrapper) {
        // A files directory of /data/.../files yields /data/.../files/share.
        this.sharePath = wrapper.getFilesDir().getAbsolutePath() + "/share";
    }
}
