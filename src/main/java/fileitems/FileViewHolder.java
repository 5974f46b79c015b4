package fileitems;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a file manager row, kept as the row view's tag.
 */
public final class FileViewHolder {
    public TextView nameView;
    public TextView dateView;
    public ImageView iconView;
    public TextView infoView;
}
