// Stands for MediaBrowserServiceCompat's remove-subscription task; the library keeps its work private, so
// this one carries the request only.
package androidx.media;

import android.os.IBinder;

public final class g_2 implements Runnable {
    public final Object binder, callbacks;
    public final String mediaId;
    public final IBinder token;
    public final int code;

    public g_2(Object binder, Object callbacks, String mediaId, IBinder token, int code) {
        this.binder = binder;
        this.callbacks = callbacks;
        this.mediaId = mediaId;
        this.token = token;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
