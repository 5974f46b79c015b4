/*
 * Builds a notification action from a title and a pending intent, using a fixed resource icon and
 * an empty extras bundle. The constructor works out the icon's type and records its resource id
 * only when that type is a resource. The title is stored in the length-limited form that
 * NotificationText.limitCharSequenceLength returns.
 */
package notification;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import compat.IconHelper;

import java.lang.reflect.InvocationTargetException;

public final class NotificationAction {
    public final boolean active;
    public boolean ready;
    public IconCompat icon;
    public final Bundle extras;
    public final PendingIntent pendingIntent;
    public final CharSequence title;
    public int resId;

    public NotificationAction(String title, PendingIntent pendingIntent) {
        this.icon = IconCompat.createWithResource(null, "", 2131230821);
        this.ready = true;
        this.active = true;
        // The bundle starts empty, and nothing in the constructor adds to it.
        Bundle extras = new Bundle();
        this.ready = true;
        IconCompat iconCompat = this.icon;

        // An unknown type triggers a second lookup: on API 28 and later through IconHelper, and
        // below that through reflection on a getType method.
        int iconType = iconCompat.mType;
        // A known mType skips the lookup entirely.
        if (iconType == IconCompat.TYPE_UNKNOWN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                iconType = IconHelper.getType(iconCompat.toIcon());
            } else {
                // Older platforms expose the icon type only through reflection.
                try {
                    iconType = (int) iconCompat.toIcon().getClass().getMethod("getType").invoke(iconCompat.toIcon());
                } catch (IllegalAccessException ex) {
                    Log.e("IconCompat", "Unable to get icon type " + iconCompat.toIcon(), ex);
                    // Each failure falls back to TYPE_UNKNOWN, which leaves resId at 0.
                    iconType = IconCompat.TYPE_UNKNOWN;
                } catch (InvocationTargetException ex) {
                    Log.e("IconCompat", "Unable to get icon type " + iconCompat.toIcon(), ex);
                    iconType = IconCompat.TYPE_UNKNOWN;
                } catch (NoSuchMethodException ex) {
                    Log.e("IconCompat", "Unable to get icon type " + iconCompat.toIcon(), ex);
                    iconType = IconCompat.TYPE_UNKNOWN;
                }
            }
        }
        // Only a resource icon assigns this.resId. Every other type leaves it at 0.
        if (iconType == IconCompat.TYPE_RESOURCE) {
            this.resId = this.icon.getResId();
        }

        this.title = NotificationText.limitCharSequenceLength(title);
        this.pendingIntent = pendingIntent;
        this.extras = extras;
    }
}
