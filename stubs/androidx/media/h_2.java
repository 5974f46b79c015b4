// Stands for MediaBrowserServiceCompat's get-item and search tasks; the library keeps their work private,
// so this one carries the request only.
package androidx.media;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

public final class h_2 implements Runnable {
    public final Object binder, callbacks;
    public final String id;
    public final Bundle extras;
    public final ResultReceiver receiver;

    public h_2(Object binder, Object callbacks, String mediaId, ResultReceiver receiver) {
        this(binder, callbacks, mediaId, null, receiver);
    }

    public h_2(Object binder, Object callbacks, String query, Bundle extras, ResultReceiver receiver) {
        this.binder = binder;
        this.callbacks = callbacks;
        this.id = query;
        this.extras = extras;
        this.receiver = receiver;
    }

    @Override
    public void run() {
    }
}
