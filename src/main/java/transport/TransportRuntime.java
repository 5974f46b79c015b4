/*
 * Holds the process-wide transport runtime. initialize builds a RuntimeComponent once, and
 * getInstance hands out the TransportRuntime from that component's runtimeProvider, so initialize
 * must run first. The constructor keeps two clocks, a scheduler and an uploader, and queues a task
 * on the work initializer's executor. createTransport turns a CctDestination into a
 * TransportContext with backend "cct" and the endpoint and key packed into its extras.
 */
package transport;

import android.content.Context;

import androidx.appcompat.app.j0;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

import destinations.CctDestination;
import scheduling.Scheduler;
import time.Clock;
import transportapi.Encoding;
import upload.Uploader;
import upload.WorkInitializer;

public final class TransportRuntime {
    public static volatile RuntimeComponent instance;
    public final Clock uptimeClock;
    public final Clock wallClock;
    public final Scheduler scheduler;
    public final Uploader uploader;

    public TransportRuntime(Clock uptimeClock, Clock wallClock, Scheduler scheduler, Uploader uploader, WorkInitializer workInitializer) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        workInitializer.getClass();
        androidx.activity.b_2 task = new androidx.activity.b_2(workInitializer, 7);
        workInitializer.executor.execute(task);
    }

    public static TransportRuntime getInstance() {
        RuntimeComponent component = instance;
        if (component == null) {
            // Calling this before initialize throws here instead of returning null.
            throw new IllegalStateException("Not initialized!");
        }
        return (TransportRuntime) component.runtimeProvider.get();
    }

    public static void initialize(Context context) {
        // The volatile field lets later calls skip the lock, and the second check inside the lock
        // stops two threads from both building a component.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    androidx.emoji2.text.m_2 componentBuilder = new androidx.emoji2.text.m_2();
                    context.getClass();
                    componentBuilder.a = context;
                    instance = componentBuilder.b();
                }
            }
            return;
        }
    }

    public final j0 createTransport(CctDestination destination) {
        Set encodings;
        // A non-null destination offers its supported encodings as a read-only view; otherwise the
        // set holds only "proto".
        if (destination != null) {
            encodings = Collections.unmodifiableSet(CctDestination.SUPPORTED_ENCODINGS);
        } else {
            encodings = Collections.singleton(new Encoding("proto"));
        }
        j0 builder = TransportContext.builder();
        destination.getClass();
        builder.c = "cct";
        String endPoint = destination.endPoint;
        String apiKey = destination.apiKey;
        // Extras are "1$<endPoint>\<apiKey>", or null when neither is set
        if (apiKey == null && endPoint == null) {
            builder.d = null;
        } else {
            // For example, endPoint "E" with apiKey "K" gives the UTF-8 bytes of "1$E\K", and a
            // null apiKey gives "1$E\".
            builder.d = ("1$" + endPoint + "\\" + (apiKey == null ? "" : apiKey)).getBytes(Charset.forName("UTF-8"));
        }
        TransportContext transportContext = builder.v();
        return new j0(encodings, 10, transportContext, this);
    }
}
