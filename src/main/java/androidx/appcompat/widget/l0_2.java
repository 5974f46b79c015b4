package androidx.appcompat.widget;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.dialogs.MessageDialog;
import app.utils.AppUtils;
import com.norritec.act_http_ftp.ServerConfig;
import com.norritec.act_http_setting.Activity_http_setting;
import com.norritec.httpfileserver.R;
import httpsettings.SettingsCallback;

/**
 * The item-click listener of the app's lists; the mode picks the screen that owner is.
 */
public final class l0_2 implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int mode;

    public l0_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 2:
                // mode 2: server files, filled by its screen
                break;
            case 3:
                // mode 3: about, filled by its screen
                break;
            case 4:
                // mode 4: FAQ, filled by its screen
                break;
            case 5: {
                // HTTP settings: the port, username and password rows are edited in a text dialog.
                Activity_http_setting setting = (Activity_http_setting) this.owner;
                ServerConfig config = setting.ftp_server;
                if (position == 0 && !setting.app.proUnlocked && ServerConfig.isFeatureEnabled(0)) {
                    // The port is a pro feature: unpaid, the purchase dialog opens instead.
                    setting.showPurchaseDialog();
                } else if (position == 0 || position == 4 || position == 5) {
                    EditText text = new EditText(setting);
                    text.setText(position == 0 ? String.valueOf(config.port) : position == 4 ? config.username : config.password);
                    if (position == 0) text.setInputType(InputType.TYPE_CLASS_NUMBER);
                    int title = position == 0 ? R.string.port : position == 4 ? R.string.username : R.string.password;
                    MessageDialog dialog = new MessageDialog();
                    dialog.init(setting, setting, setting.getString(title), "", setting.getString(R.string.OK), setting.getString(R.string.CANCEL));
                    dialog.view = text;
                    dialog.builder.setView(text);
                    dialog.show();
                    if (position == 0) {
                        dialog.listener = which -> {
                            if (which == 0) {
                                config.port = AppUtils.parseIntOrDefault(config.port, (String) dialog.result);
                                setting.lvAdapter.notifyDataSetChanged();
                            }
                        };
                    } else {
                        dialog.listener = new SettingsCallback(setting, dialog, position == 4 ? 0 : 1);
                    }
                }
                break;
            }
            case 6:
                // mode 6: in-app, filled by its screen
                break;
            case 7:
                // mode 7: language, filled by its screen
                break;
            case 8:
                // mode 8: preferences, filled by its screen
                break;
            default:
                break;
        }
    }
}
