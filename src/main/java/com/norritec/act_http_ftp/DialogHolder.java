/*
 * Plain holder that groups a dialog, its builder and view with an OK text, port, address and
 * image; it has no behavior of its own.
 */
package com.norritec.act_http_ftp;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

public final class DialogHolder {

    public Activity_http_ftp_server activity;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public String okText;
    public int port;
    public String ipAddress;
    public View view;
    public ImageView imageView;

    public DialogHolder() {
    }
}
