package android.support.v4.media;

import android.content.Intent;

import app.listeners.ServerEventListener;

import com.norritec.act_http_setting.Activity_http_setting;
import com.norritec.act_inapp.Activity_inapp;

/**
 * Serves both the app (mode 28: the purchase dialog's listener) and the media-browser pieces.
 */
public final class b_2 implements ServerEventListener {
    public final Object owner;
    public final int mode;

    public b_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onResult(int which) {
        switch (this.mode) {
            case 28:
                // The HTTP settings' purchase dialog: its second button opens the in-app screen.
                if (which == 1) {
                    Activity_http_setting setting = (Activity_http_setting) this.owner;
                    setting.startActivity(new Intent(setting, Activity_inapp.class));
                }
                break;
            default:
                break;
        }
    }
}
