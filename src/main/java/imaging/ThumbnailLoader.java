package imaging;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norritec.httpfileserver.R;

import java.io.File;

/**
 * Loads a picture file's thumbnail into a row's icon through Glide.
 */
public final class ThumbnailLoader {
    public final Context context;

    public ThumbnailLoader(Context context) {
        this.context = context;
    }

    public final void load(String path, ImageView imageView) {
        Glide.with(this.context).load(new File(path)).placeholder(R.drawable.fm_picture).into(imageView);
    }
}
