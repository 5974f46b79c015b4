package app.listeners;

import android.view.View;

import com.norritec.act_http_ftp.DialogHolder;

/**
 * A dialog button's click listener; mode 3 closes the server screen's QR code dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public ButtonClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (this.mode == 3) {
            ((DialogHolder) this.owner).dialog.dismiss();
        }
    }
}
