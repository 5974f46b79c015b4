// Stands for the dependency-injection Provider (javax.inject.Provider): hands out an instance.
package p1;

public interface b_2 {
    Object get();
}
