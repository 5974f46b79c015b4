package com.norritec.act_http_ftp;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import handler.ChoiceHandler;
import app.listeners.ServerEventListener;

/**
 * Sends a press on one of three dialog buttons to listener.onResult. The mode picks both the
 * listener type and the mapping from button to result.
 */
public final class DialogButtonListener implements View.OnClickListener {

    /**
     * dialog and the buttons must be assigned before a click arrives. A null listener only skips
     * the callback.
     */
    public AlertDialog dialog;
    public ServerEventListener listener;
    public Activity activity;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public AlertDialog.Builder builder;
    public View view;
    public final int mode;

    public DialogButtonListener(int mode) {
        this.mode=mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Mode 0 swaps the first two buttons: second gives 0, first gives 1, third gives 2.
            // The listener must be a ServerEventHandler or the cast throws ClassCastException.
            case 0:
                if (view == this.secondButton) {
                    // In every branch the dialog is dismissed before the callback runs.
                    this.dialog.dismiss();
                    ServerEventHandler listener = (ServerEventHandler) this.listener;
                    if (listener != null) {
                        listener.onResult(0);
                    }
                }
                if (view == this.firstButton) {
                    this.dialog.dismiss();
                    ServerEventHandler listener2 = (ServerEventHandler) this.listener;
                    if (listener2 != null) {
                        listener2.onResult(1);
                    }
                }
                if (view == this.thirdButton) {
                    this.dialog.dismiss();
                    ServerEventHandler listener3 = (ServerEventHandler) this.listener;
                    if (listener3 != null) {
                        listener3.onResult(2);
                    }
                    return;
                }
                return;
            // Mode 1 expects a ChoiceHandler and maps the buttons in order to 0, 1 and 2.
            case 1:
                if (view == this.firstButton) {
                    this.dialog.dismiss();
                    ChoiceHandler listener4 = (ChoiceHandler) this.listener;
                    if (listener4 != null) {
                        listener4.onResult(0);
                    }
                }
                if (view == this.secondButton) {
                    this.dialog.dismiss();
                    ChoiceHandler listener5 = (ChoiceHandler) this.listener;
                    if (listener5 != null) {
                        listener5.onResult(1);
                    }
                }
                if (view == this.thirdButton) {
                    this.dialog.dismiss();
                    ChoiceHandler listener6 = (ChoiceHandler) this.listener;
                    if (listener6 != null) {
                        listener6.onResult(2);
                    }
                }
                return;
            // Any other mode maps the buttons in order to 0, 1 and 2 on a ServerEventHandler.
            default:
                if (view == this.firstButton) {
                    this.dialog.dismiss();
                    ServerEventHandler listener7 = (ServerEventHandler) this.listener;
                    if (listener7 != null) {
                        listener7.onResult(0);
                    }
                }
                if (view == this.secondButton) {
                    this.dialog.dismiss();
                    ServerEventHandler listener8 = (ServerEventHandler) this.listener;
                    if (listener8 != null) {
                        listener8.onResult(1);
                    }
                }
                if (view == this.thirdButton) {
                    this.dialog.dismiss();
                    ServerEventHandler listener9 = (ServerEventHandler) this.listener;
                    if (listener9 != null) {
                        listener9.onResult(2);
                    }
                }
        }
    }
}
