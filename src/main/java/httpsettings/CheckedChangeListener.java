/*
 * Reacts to a tick on one of the settings rows' checkboxes. The row index comes from the checkbox
 * tag that ListAdapter sets. The change is written to the activity's server config through
 * setFeature, and then the list is redrawn. When the app is not unlocked and the static
 * ServerConfig.isFeatureEnabled check is true for that index, the feature is forced off and the
 * purchase dialog opens instead.
 */
package httpsettings;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.norritec.act_http_ftp.ServerConfig;
import com.norritec.act_http_setting.Activity_http_setting;
import com.norritec.httpfileserver.Myapp;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ListAdapter adapter;
    public final boolean isPro;
    public final ViewHolder viewHolder;

    public CheckedChangeListener(ListAdapter listAdapter, boolean z, ViewHolder viewHolder) {
        this.adapter = listAdapter;
        this.isPro = z;
        this.viewHolder = viewHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        boolean proUnlocked = ((Myapp) this.adapter.basePath).proUnlocked;
        // The condition reduces to !proUnlocked && isPro: with proUnlocked false and isPro true
        // the box is unticked at once, and any other pair leaves it as it is.
        if (!proUnlocked && (proUnlocked || this.isPro)) {
            this.viewHolder.checkBox.setChecked(false);
        }
        Activity_http_setting activity_http_setting = (Activity_http_setting) this.adapter.data;
        if (activity_http_setting != null) {
            int intValue = ((Integer) ((CheckBox) compoundButton).getTag()).intValue();
            if (activity_http_setting.app.proUnlocked) {
                activity_http_setting.ftp_server.setFeature(intValue, z);
                activity_http_setting.lvAdapter.notifyDataSetChanged();
                return;
            }
            activity_http_setting.ftp_server.getClass();
            if (!ServerConfig.isFeatureEnabled(intValue)) {
                activity_http_setting.ftp_server.setFeature(intValue, z);
                activity_http_setting.lvAdapter.notifyDataSetChanged();
                return;
            }
            activity_http_setting.ftp_server.setFeature(intValue, false);
            activity_http_setting.showPurchaseDialog();
        }
    }
}
