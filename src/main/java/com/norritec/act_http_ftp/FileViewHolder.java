/*
 * Caches the four child views of one file row so recycled rows skip lookups.
 */
package com.norritec.act_http_ftp;

import android.widget.ImageView;
import android.widget.TextView;

public final class FileViewHolder {
    public TextView nameView;
    public TextView dateView;
    public TextView sizeView;
    public ImageView iconView;
}
