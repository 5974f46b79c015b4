// Stands for a shrunk library class of many roles picked by a code; 19 is the transport runtime's monotonic clock.
package actions;

public final class CodeAction {
    public final int code;

    public CodeAction(int code) {
        this.code = code;
    }
}
