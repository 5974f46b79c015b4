/*
 * Holds the time, client and message views of one log row for reuse.
 */
package com.norritec.act_http_ftp;

import android.widget.TextView;

public final class LogViewHolder {
    public TextView dateView;
    public TextView ipView;
    public TextView infoView;
}
