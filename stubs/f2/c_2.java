// Stands for a shrunk library class of many roles picked by a code; 19 is the transport runtime's monotonic clock.
package f2;

public final class c_2 {
    public final int code;

    public c_2(int code) {
        this.code = code;
    }
}
