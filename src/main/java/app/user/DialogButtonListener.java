/*
 * Handles clicks on the buttons of the user edit dialog. Every click first dismisses the dialog,
 * then reports a result code to the edit dialog's resultListener if one is set. Only the positive
 * button (type 0) first copies the trimmed name and password and the access radio choice into the
 * dialog's working UserInfo, so a listener reads the edited values from there.
 */
package app.user;

import android.app.AlertDialog;
import android.view.View;

import com.norritec.httpfileserver.R;

import app.listeners.ServerEventListener;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * 0 is the positive button, 1 the negative, and any other value the neutral;
     * UserEditDialog.show assigns these.
     */
    public final int buttonType;
    public final UserEditDialog editDialog;
    public final AlertDialog dialog;

    public DialogButtonListener(UserEditDialog editDialog, AlertDialog dialog, int type) {
        this.buttonType = type;
        this.editDialog = editDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.buttonType) {
            case 0:
                this.dialog.dismiss();
                UserEditDialog edit = this.editDialog;
                // Trimming turns " bob " into "bob", and a blank field becomes "".
                edit.userInfo.name = edit.usernameEdit.getText().toString().trim();
                edit.userInfo.password = edit.passwordEdit.getText().toString().trim();
                // Any other checked radio, or none at all (id -1), gives false.
                edit.userInfo.enabled = edit.accessRadios.getCheckedRadioButtonId() == R.id.rad_enable;
                ServerEventListener listener = edit.resultListener;
                if (listener != null) {
                    listener.onResult(0);
                }
                break;
            case 1:
                this.dialog.dismiss();
                ServerEventListener listener2 = this.editDialog.resultListener;
                if (listener2 != null) {
                    listener2.onResult(1);
                }
                break;
            default:
                this.dialog.dismiss();
                ServerEventListener listener3 = this.editDialog.resultListener;
                if (listener3 != null) {
                    listener3.onResult(2);
                }
                break;
        }
    }
}
