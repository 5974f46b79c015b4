// Stands for a shrunk library Runnable of many roles picked by a code; code 7 runs the transport
// WorkInitializer's scheduling of the stored contexts.
package androidx.activity;

import upload.WorkInitializer;

public final class b_2 implements Runnable {
    public final Object a;
    public final int code;

    public b_2(Object a, int code) {
        this.a = a;
        this.code = code;
    }

    @Override
    public void run() {
        if (this.code == 7) {
            ((WorkInitializer) this.a).ensureContextsScheduled();
        }
    }
}
