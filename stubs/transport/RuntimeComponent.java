// Stands for the transport runtime's generated dependency component: it holds the application context
// and provides the one TransportRuntime.
package transport;

import android.content.Context;
import android.os.SystemClock;

import scheduling.Scheduler;
import upload.Uploader;
import upload.WorkInitializer;

public final class RuntimeComponent {
    public final Context context;
    public final p1.b_2 runtimeProvider;
    private TransportRuntime runtime;

    public RuntimeComponent(Context context) {
        this.context = context;
        this.runtimeProvider = () -> {
            synchronized (this) {
                if (runtime == null) {
                    runtime = new TransportRuntime(SystemClock::elapsedRealtime, System::currentTimeMillis, new Scheduler(),
                            new Uploader(), new WorkInitializer(Runnable::run));
                }
                return runtime;
            }
        };
    }
}
