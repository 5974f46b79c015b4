/*
 * Applies the outcome of a MessageDialog to the settings activity's server config. kind, fixed at
 * construction, picks the field. onResult copies the dialog's result string into that field and
 * redraws the list, so the username row or the masked password row shows the new value.
 */
package httpsettings;

import com.norritec.act_http_setting.Activity_http_setting;

import app.listeners.ServerEventListener;
import app.dialogs.MessageDialog;

public final class SettingsCallback implements ServerEventListener {
    public final int kind;
    public final Activity_http_setting activity;
    public final MessageDialog source;

    public SettingsCallback(Activity_http_setting activity_http_setting, MessageDialog messageDialog, int kind) {
        this.kind = kind;
        this.activity = activity_http_setting;
        this.source = messageDialog;
    }

    @Override // app.listeners.ServerEventListener
    public final void onResult(int which) {
        // kind 0 edits the username, any other kind the password
        switch (this.kind) {
            case 0:
                // Only which == 0 applies the edit; any other value leaves both the config and the
                // list untouched.
                if (which == 0) {
                    this.activity.ftp_server.username = (String) this.source.result;
                    this.activity.lvAdapter.notifyDataSetChanged();
                }
                break;
            default:
                if (which == 0) {
                    this.activity.ftp_server.password = (String) this.source.result;
                    this.activity.lvAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
