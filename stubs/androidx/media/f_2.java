// Stands for MediaBrowserServiceCompat's add-subscription and custom-action tasks; the library keeps their
// work private, so this one carries the request only.
package androidx.media;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;

public final class f_2 implements Runnable {
    public final Object binder, callbacks;
    public final String id;
    public final IBinder token;
    public final Bundle extras;
    public final ResultReceiver receiver;

    public f_2(Object binder, Object callbacks, String mediaId, IBinder token, Bundle options) {
        this(binder, callbacks, mediaId, token, options, null);
    }

    public f_2(Object binder, Object callbacks, String action, Bundle extras, ResultReceiver receiver) {
        this(binder, callbacks, action, null, extras, receiver);
    }

    private f_2(Object binder, Object callbacks, String id, IBinder token, Bundle extras, ResultReceiver receiver) {
        this.binder = binder;
        this.callbacks = callbacks;
        this.id = id;
        this.token = token;
        this.extras = extras;
        this.receiver = receiver;
    }

    /**
     * run does nothing in this stub, while the library's task performs the subscription or custom
     * action on the service.
     */
    @Override
    public void run() {
    }
}
