/*
 * Shows users as list rows, each with a name and an enabled or disabled icon, and toggles a user's
 * enabled flag when its icon is tapped. getView reuses rows through UserItemViewHolder tags and
 * stores the row position on the icon. onClick reads that position back and flips enabled in
 * users. Then, if activity is set and the position exists in its userList, it saves that entry,
 * shows a toast and reloads the activity's users. The users, inflater and activity fields are not
 * set by the constructor and must be assigned before the list is drawn.
 */
package app.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.act_user.Activity_user_main;
import com.norritec.httpfileserver.R;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter extends ArrayAdapter implements View.OnClickListener {
    /**
     * getCount and getView read this list, not the list passed to the constructor.
     */
    public ArrayList<UserInfo> users;
    public LayoutInflater inflater;
    public Activity_user_main activity;

    public UserListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserItemViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.listadapter_user_main, null);
            holder = new UserItemViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.iconView = convertView.findViewById(R.id.iv_enable);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById runs only once per
            // inflated row.
            holder = (UserItemViewHolder) convertView.getTag();
        }

        UserInfo user = this.users.get(position);
        holder.nameView.setText(user.name);

        int icon = user.enabled ? R.drawable.img_enable : R.drawable.img_disable;
        ImageView iconView = holder.iconView;
        iconView.setImageResource(icon);
        // The row position is kept on the icon so a click can find its user.
        iconView.setTag(position);
        iconView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Stale positions are ignored: a tag of 5 with 3 users does nothing.
        if (position >= 0 && position < this.users.size()) {
            UserInfo info = this.users.get(position);
            info.enabled = !info.enabled;
            this.users.set(position, info);
            Activity_user_main activity = this.activity;
            if (activity != null && position >= 0 && position < activity.userList.size()) {
                // The saved state and the toast text come from activity.userList at the same
                // position, not from users.
                UserInfo changed = (UserInfo) activity.userList.get(position);
                b0_2.storeUserEnabled(activity.context, changed);
                String message = changed.enabled ? activity.getString(R.string.enable) : activity.getString(R.string.disable);
                Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
                activity.reloadUsers();
            }
        }
    }
}
