// Stands for MediaBrowserServiceCompat's connect (code 0) and register-callbacks (code 1) tasks, which
// ActivityHandler's media-browser mode runs; the library keeps their work private, so this one carries
// the request only.
package androidx.media;

import android.os.Bundle;

public final class d_2 implements Runnable {
    public final Object binder, callbacks;
    public final String packageName;
    public final int pid, uid, code;
    public final Bundle rootHints;

    public d_2(Object binder, Object callbacks, String packageName, int pid, int uid, Bundle rootHints, int code) {
        this.binder = binder;
        this.callbacks = callbacks;
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
        this.rootHints = rootHints;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
