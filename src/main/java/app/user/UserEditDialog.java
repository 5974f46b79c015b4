/*
 * Builds and shows an AlertDialog for editing a user's name, password and enabled flag. setup must
 * run before show: it copies the given UserInfo, inflates dialog_user and finds the two edit
 * fields and the radio group. show fills those widgets from the copy and adds the buttons. Unless
 * the activity is finishing, it then shows the dialog and gives each button a
 * DialogButtonListener. Those listeners write the edits back into userInfo and send a result code
 * to resultListener, which callers set after show.
 */
package app.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norritec.act_http_ftp.DialogCancelListener;
import com.norritec.act_user.Activity_user_main;
import com.norritec.httpfileserver.R;

import app.listeners.ServerEventListener;

public final class UserEditDialog {
    public Activity activity;
    public AlertDialog.Builder builder;
    public View dialogView;
    public EditText usernameEdit;
    public EditText passwordEdit;
    public RadioGroup accessRadios;
    /**
     * This is the working copy built in setup; it holds the edited values once the positive button
     * is pressed.
     */
    public UserInfo userInfo;
    /**
     * Receives 0, 1 or 2 from DialogButtonListener; while it is null, clicks only dismiss the
     * dialog.
     */
    public ServerEventListener resultListener;
    public String positiveText = "";
    /**
     * An empty negative text means show adds no negative button.
     */
    public String negativeText = "";

    public UserEditDialog() {
    }

    public final void setup(Activity_user_main context, Activity activity, String title, String positiveText, String negativeText, UserInfo originalInfo) {
        this.activity = activity;
        this.positiveText = positiveText;
        this.negativeText = negativeText;

        // Edit a copy so the original stays untouched until the dialog is confirmed.
        UserInfo copy = new UserInfo();
        copy.id = originalInfo.id;
        copy.name = new String(originalInfo.name);
        copy.password = new String(originalInfo.password);
        copy.enabled = originalInfo.enabled;
        this.userInfo = copy;

        this.builder = new AlertDialog.Builder(context);
        this.builder.setTitle(title);
        this.builder.setIcon(2131230872);
        this.dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_user, null);

        TextView message = this.dialogView.findViewById(R.id.tv_msg);
        // The message line is cleared because this dialog shows no text there.
        message.setText("");
        this.usernameEdit = this.dialogView.findViewById(R.id.et_username);
        this.passwordEdit = this.dialogView.findViewById(R.id.et_password);
        this.accessRadios = this.dialogView.findViewById(R.id.rg);
        // Buttons are only added in show, so the dialog is incomplete until show runs.
        this.builder.setView(this.dialogView);
    }

    public final void show() {
        this.usernameEdit.setText(this.userInfo.name);
        this.passwordEdit.setText(this.userInfo.password);

        if (this.userInfo.enabled) {
            this.accessRadios.check(R.id.rad_enable);
        } else {
            this.accessRadios.check(R.id.rad_disable);
        }

        // Setting the button text here makes the button exist, so getButton can return it after
        // show; its click handling is replaced below.
        this.builder.setPositiveButton(this.positiveText, new DialogCancelListener(6));
        if (this.negativeText.length() != 0) {
            this.builder.setNegativeButton(this.negativeText, new DialogCancelListener(7));
        }

        // When the activity is finishing, nothing is shown and no DialogButtonListener is
        // attached, so resultListener is never called.
        if (!this.activity.isFinishing()) {
            AlertDialog dialog = this.builder.create();
            // Not cancelable, so back or outside taps cannot close the dialog without a button
            // result.
            dialog.setCancelable(false);
            dialog.show();

            // getButton() returns the buttons only after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogButtonListener(this, dialog, 0));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogButtonListener(this, dialog, 1));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new DialogButtonListener(this, dialog, 2));
            // Turning off all caps keeps the button labels in the case they were given.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);
        }
    }
}
