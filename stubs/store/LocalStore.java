// Stands for the transport runtime's SQLiteEventStore: the event store on the schema's database.
package store;

import actions.CodeAction;
import handlers.CodeHandler;
import source.ValueSource;

/**
 * Only keeps its arguments, unlike SQLiteEventStore, which stores and reads events in this
 * database.
 */
public final class LocalStore {
    public final CodeHandler wallClock;
    public final CodeAction monotonicClock;
    public final StoreSettings config;
    public final StoreHelper schemaManager;
    public final ValueSource packageName;

    public LocalStore(CodeHandler wallClock, CodeAction monotonicClock, StoreSettings config, StoreHelper schemaManager,
            ValueSource packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.packageName = packageName;
    }
}
