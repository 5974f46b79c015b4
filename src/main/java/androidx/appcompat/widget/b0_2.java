package androidx.appcompat.widget;

import app.listeners.ServerEventListener;
import app.user.UserEditDialog;
import app.user.UserMainCallbacks;

import com.norritec.act_user.Activity_user_main;

/**
 * The users screen's edit dialog result: d_3 is the screen, c the dialog, b the row edited. The
 * edited user is stored the way a new one is.
 */
public final class b0_2 implements ServerEventListener {
    public Activity_user_main d_3;
    public UserEditDialog c;
    public int b;

    @Override
    public void onResult(int which) {
        new UserMainCallbacks(d_3, c).onResult(which);
    }
}
