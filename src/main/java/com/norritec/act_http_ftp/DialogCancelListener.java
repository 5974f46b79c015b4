/*
 * A dialog button listener whose only effect, cancelling the dialog or leaving it alone, is chosen
 * by its mode.
 */
package com.norritec.act_http_ftp;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Only 0, 2, 4, 6, 8, 10, 12 and 15 leave the dialog alone; every other value, including any
     * outside 0 to 19, cancels it.
     */
    public final int mode;

    public DialogCancelListener(int mode) {
        this.mode = mode;
    }

    private final  void ignoreFirst(DialogInterface dialog, int which) {

    }

    private final  void ignoreSecond(DialogInterface dialog, int which) {
    }

    private final  void ignoreThird(DialogInterface dialog, int which) {
    }

    private final  void ignoreFourth(DialogInterface dialog, int which) {
    }

    private final  void ignoreFifth(DialogInterface dialog, int which) {
    }

    private final  void ignoreSixth(DialogInterface dialog, int which) {
    }

    private final  void ignoreSeventh(DialogInterface dialog, int which) {
    }

    private final  void ignoreEighth(DialogInterface dialog, int which) {
    }

    @Override
    public final  void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            // These eight modes return without calling cancel, so no cancel listener fires from
            // here.
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 15:
                return;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
                // Unlike dismiss, cancel also triggers the dialog's cancel listener.
                dialog.cancel();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
