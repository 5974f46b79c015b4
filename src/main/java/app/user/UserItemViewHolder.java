/*
 * Caches a user row's name text view and enable icon view for reuse.
 */
package app.user;

import android.widget.ImageView;
import android.widget.TextView;

public final class UserItemViewHolder {
    public TextView nameView;
    public ImageView iconView;

    public UserItemViewHolder() {
    }
}
