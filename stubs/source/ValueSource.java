// Stands for the dependency-injection Provider of the package name that the event store is given.
package source;

public interface ValueSource {
    Object get();
}
