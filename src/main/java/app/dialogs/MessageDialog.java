/*
 * Builds an AlertDialog in two steps. One of the init or create methods stores the activity and
 * button texts and starts a builder with the title and message. show() then adds a button for each
 * non-null text and displays the dialog unless the activity is finishing. A button press goes
 * through result, which copies an EditText view's text into result before passing the code on, so
 * a listener can read result when it is called.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.listeners.ServerEventListener;

/**
 * A message dialog with up to three buttons. Each button hands its code to the listener:
 * positive 0, negative 1, neutral 2. The listener may be set after show().
 */
public final class MessageDialog {
    public Activity activity;
    public AlertDialog.Builder builder;
    public View view;
    public AlertDialog dialog;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    public ServerEventListener listener;
    /** The value a dialog hands back to its listener's owner. */
    public Object result;

    /**
     * Buttons are not attached here but in show(), so neutralText can still be assigned between
     * setup and show. The one-button variants pass null, which leaves out the negative button.
     */
    public void setup(Context context, Activity activity, String title, String message, String positive, String negative) {
        this.activity = activity;
        this.positiveText = positive;
        this.negativeText = negative;
        this.builder = new AlertDialog.Builder(context);
        this.builder.setTitle(title);
        this.builder.setMessage(message);
    }

    public void init(Context context, Activity activity, String title, String message, String positive, String negative) {
        setup(context, activity, title, message, positive, negative);
    }

    public void initTwoButtons(Context context, Activity activity, String title, String message, String positive, String negative) {
        setup(context, activity, title, message, positive, negative);
    }

    public void createWithCancel(Context context, Activity activity, String title, String message, String positive, String negative) {
        setup(context, activity, title, message, positive, negative);
    }

    public void initOneButton(Context context, Activity activity, String title, String message, String positive) {
        setup(context, activity, title, message, positive, null);
    }

    public void create(Context context, Activity activity, String title, String message, String positive) {
        setup(context, activity, title, message, positive, null);
    }

    public void show() {
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (d, w) -> result(0));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, w) -> result(1));
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, (d, w) -> result(2));
        }
        // A finishing activity gets no dialog: nothing is created or shown, although the buttons
        // were already added to the builder.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        dialog = builder.create();
        // Back presses and outside taps do not close it, so it ends through one of its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void result(int which) {
        // A text field given as view leaves its text in result.
        if (view instanceof EditText) {
            result = ((EditText) view).getText().toString();
        }
        // The listener is read only when a button is pressed, which is why one assigned after
        // show() still receives the code.
        if (listener != null) {
            listener.onResult(which);
        }
    }
}
