package app.user;

import app.listeners.ServerEventListener;

import com.norritec.act_user.Activity_user_main;

/**
 * The users screen's edit dialog result: activity is the screen, dialog the dialog, position the
 * row edited. The edited user is stored the way a new one is.
 */
public final class UserEditListener implements ServerEventListener {
    public Activity_user_main activity;
    public UserEditDialog dialog;
    public int position;

    @Override
    public void onResult(int which) {
        new UserMainCallbacks(activity, dialog).onResult(which);
    }
}
