// Stands for MediaBrowserServiceCompat's disconnect (code 0) and unregister-callbacks (code 1) tasks; the
// library keeps their work private, so this one carries the request only.
package androidx.media;

public final class e implements Runnable {
    public final Object binder, callbacks;
    public final int code;

    public e(Object binder, Object callbacks, int code) {
        this.binder = binder;
        this.callbacks = callbacks;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
