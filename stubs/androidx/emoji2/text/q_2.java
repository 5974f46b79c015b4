// Stands for emoji2's FontRequestMetadataLoader: loads the emoji font that a font request names.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public final class q_2 {
    public final Context context;
    public final FontRequest request;

    public q_2(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }
}
