/*
 * A Runnable that moves the connection list's selection to its last row.
 */
package com.norritec.act_http_ftp;

public final class ScrollToBottomTask implements Runnable {

    public final Activity_http_ftp_server activity;

    public final int mode;


    public ScrollToBottomTask(Activity_http_ftp_server activity, int mode) {
        this.mode=mode;
        this.activity = activity;
    }

    @Override
    public final  void run() {
        // Both branches do the same thing; with an empty items list the position passed is -1.
        switch (this.mode) {
            case 0:
                Activity_http_ftp_server activity = this.activity;
                // When posted after notifyDataSetChanged, it reads the updated row count.
                activity.connectionList.setSelection(activity.connectionAdapter.items.size() - 1);
                break;
            default:
                activity = this.activity;
                activity.connectionList.setSelection(activity.connectionAdapter.items.size() - 1);
                break;
        }
    }
}
