// Stands for the transport runtime's Clock: a source of milliseconds.
package time;

public interface Clock {
    long getTime();
}
