/*
 * Reacts to choices made on a user list entry in two stages, chosen by actionType. With type 0,
 * result 0 opens an edit dialog for the user at position, and result 1 asks for confirmation in a
 * MessageDialog whose listener is a new instance of this class with type 1. With any other type,
 * result 0 deletes that user's row from the user table by id and reloads the activity's list.
 * Read-only users get neither dialog. The position is looked up in activity.userList only when a
 * result arrives, so it must still point at the same user at that time.
 */
package app.user;

import android.database.sqlite.SQLiteDatabase;


import com.norritec.act_user.Activity_user_main;
import com.norritec.httpfileserver.R;

import database.DatabaseHelper;
import app.dialogs.MessageDialog;
import app.listeners.ServerEventListener;

public final class UserActionListener implements ServerEventListener {
    /**
     * 0 means the first-stage action choice; every other value is treated as the delete
     * confirmation.
     */
    public final int actionType;
    public final Activity_user_main activity;
    public final int position;

    public UserActionListener(Activity_user_main activity, int position, int type) {
        this.actionType = type;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResult(int which) {
        switch (this.actionType) {
            case 0:
                if (which == 0) {
                    Activity_user_main activity = this.activity;
                    int position = this.position;
                    UserInfo info = (UserInfo) activity.userList.get(position);
                    if (!info.readOnly) {
                        UserEditDialog dialog = new UserEditDialog();
                        dialog.setup(activity.context, activity, activity.getString(R.string.edit),
                                activity.getString(R.string.OK), activity.getString(R.string.CANCEL), info);
                        dialog.show();
                        // The result listener is attached after show(), which works because result
                        // codes are only sent on a later button click.
                        UserEditListener callback = new UserEditListener();
                        callback.activity = activity;
                        callback.dialog = dialog;
                        callback.position = position;
                        dialog.resultListener = callback;
                    }
                }
                if (which == 1) {
                    Activity_user_main activity = this.activity;
                    int position = this.position;
                    UserInfo info = (UserInfo) activity.userList.get(position);
                    if (!info.readOnly) {
                        // The user's name appears below the question, after a blank line.
                        String message = activity.getString(R.string.DELETE_ASK) + "\r\n\r\n" + info.name;
                        MessageDialog dialog = new MessageDialog();
                        dialog.setup(activity.context, activity, activity.getString(R.string.MESSAGE), message,
                                activity.getString(R.string.yes), activity.getString(R.string.no));
                        dialog.show();
                        // The answer goes to the default branch below, where 0 deletes the user.
                        dialog.listener = new UserActionListener(activity, position, 1);
                    }
                }
                break;
            default:
                if (which == 0) {
                    Activity_user_main activity = this.activity;
                    UserInfo info = (UserInfo) activity.userList.get(this.position);
                    // Deletion matches the database id, not the name: id 7 runs DELETE FROM user
                    // WHERE ID=7.
                    long id = info.id;
                    DatabaseHelper helper = new DatabaseHelper(activity.context);
                    SQLiteDatabase database = helper.getWritableDatabase();
                    // If no database is returned, the delete is skipped but the list is still
                    // reloaded.
                    if (database != null) {
                        database.execSQL(String.format("DELETE FROM %s WHERE ID=%d", "user", id));
                        database.close();
                        helper.close();
                    }
                    activity.reloadUsers();
                }
                break;
        }
    }
}
