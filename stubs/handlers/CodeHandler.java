// Stands for a shrunk library class of many roles picked by a code; 20 is the transport runtime's wall clock.
package handlers;

public final class CodeHandler {
    public final int code;

    public CodeHandler(int code) {
        this.code = code;
    }
}
