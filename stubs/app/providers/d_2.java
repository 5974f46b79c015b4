// Stands for the transport runtime's CreationContextFactory: the application context with its wall and
// monotonic clocks.
package app.providers;

import android.content.Context;

public final class d_2 {
    public final Context context;
    public final b2.e wallClock;
    public final f2.c_2 monotonicClock;

    public d_2(Context context, b2.e wallClock, f2.c_2 monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
