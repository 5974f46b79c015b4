/*
 * Routes taps on up to three dialog buttons. Each matching tap dismisses the dialog and passes a
 * choice index of 0, 1 or 2 to the stored listener. The mode fixed at construction picks both the
 * button-to-index mapping and the handler type the listener is cast to. The dialog, listener and
 * button fields are public and must be assigned before a tap reaches onClick, because a matching
 * tap dismisses dialog without a null check.
 */
package com.norritec.act_http_ftp;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import handler.ChoiceHandler;
import app.listeners.ServerEventListener;

public final class DialogButtonListener implements View.OnClickListener {

    public AlertDialog dialog;
    public ServerEventListener listener;
    public Activity activity;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public AlertDialog.Builder builder;
    public View view;
    /**
     * 0 swaps the indexes of the first two buttons, 1 casts the listener to ChoiceHandler, and any
     * other value uses plain order with ServerEventHandler.
     */
    public final int mode;

    public DialogButtonListener(int mode) {
        this.mode=mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 maps the second button to 0, the first to 1 and the third to 2.
                if (view == this.secondButton) {
                    this.dialog.dismiss();
                    ServerEventHandler handler = (ServerEventHandler) this.listener;
                    // A null listener still dismisses the dialog but reports nothing.
                    if (handler != null) {
                        handler.onResult(0);
                    }
                }
                if (view == this.firstButton) {
                    this.dialog.dismiss();
                    ServerEventHandler handler = (ServerEventHandler) this.listener;
                    if (handler != null) {
                        handler.onResult(1);
                    }
                }
                if (view == this.thirdButton) {
                    this.dialog.dismiss();
                    ServerEventHandler handler = (ServerEventHandler) this.listener;
                    if (handler != null) {
                        handler.onResult(2);
                    }
                    return;
                }
                return;
            case 1:
                if (view == this.firstButton) {
                    this.dialog.dismiss();
                    // Only this mode treats the listener as a ChoiceHandler; the first, second and
                    // third buttons report 0, 1 and 2.
                    ChoiceHandler handler = (ChoiceHandler) this.listener;
                    if (handler != null) {
                        handler.onResult(0);
                    }
                }
                if (view == this.secondButton) {
                    this.dialog.dismiss();
                    ChoiceHandler handler = (ChoiceHandler) this.listener;
                    if (handler != null) {
                        handler.onResult(1);
                    }
                }
                if (view == this.thirdButton) {
                    this.dialog.dismiss();
                    ChoiceHandler handler = (ChoiceHandler) this.listener;
                    if (handler != null) {
                        handler.onResult(2);
                    }
                }
                return;
            default:
                // Any other mode reports 0, 1 and 2 for the first, second and third buttons, like
                // mode 1 but through ServerEventHandler.
                if (view == this.firstButton) {
                    this.dialog.dismiss();
                    ServerEventHandler handler = (ServerEventHandler) this.listener;
                    if (handler != null) {
                        handler.onResult(0);
                    }
                }
                if (view == this.secondButton) {
                    this.dialog.dismiss();
                    ServerEventHandler handler = (ServerEventHandler) this.listener;
                    if (handler != null) {
                        handler.onResult(1);
                    }
                }
                if (view == this.thirdButton) {
                    this.dialog.dismiss();
                    ServerEventHandler handler = (ServerEventHandler) this.listener;
                    if (handler != null) {
                        handler.onResult(2);
                    }
                }
        }
    }
}
