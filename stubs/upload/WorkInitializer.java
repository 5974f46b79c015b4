// Stands for the transport runtime's WorkInitializer: its task is handed to its own executor.
package upload;

import java.util.concurrent.Executor;

public class WorkInitializer {
    public final Executor executor;

    public WorkInitializer(Executor executor) {
        this.executor = executor;
    }

    /** Schedules the contexts that still hold events; this stand-in has no event store to read. */
    public void ensureContextsScheduled() {
    }
}
