/*
 * A long press on a file row starts selection mode: it toggles that row's selected flag,
 * highlights the row and updates the activity's subtitle.
 */
package com.norritec.act_http_ftp;

import android.view.View;
import android.widget.AdapterView;

import com.norritec.ftp.data.MyFile;

public final class FileLongClickListener implements AdapterView.OnItemLongClickListener {
    public final Activity_http_ftp_server activity;

    public FileLongClickListener(Activity_http_ftp_server activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Activity_http_ftp_server activity = this.activity;
        // Only a long press made while selection mode is off has an effect; later ones are
        // consumed without change.
        if (!activity.selectionMode) {
            activity.selectionMode = true;
            MyFile item = activity.fileItems.get(position);
            item.isSelected = !item.isSelected;
            activity.fileItems.set(position, item);
            activity.highlightRow(position);
            activity.updateSelectionSubtitle();
        }
        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }
}
