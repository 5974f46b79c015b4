// Stands for the transport runtime's EventStoreConfig; the store is given its DEFAULT limits.
package store;

public final class StoreSettings {
    public static final StoreSettings DEFAULT = new StoreSettings();
}
