// Stands for the dependency-injection Provider (javax.inject.Provider) that builds the event store.
package factory;

public interface ObjectFactory {
    Object get();
}
