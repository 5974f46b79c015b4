/*
 * Keeps one settings row's title, pro label and checkbox for reuse.
 */
package httpsettings;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ViewHolder {
    public TextView titleView;
    public TextView proView;
    public CheckBox checkBox;
}
