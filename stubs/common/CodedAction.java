// Stands for a shrunk library class of many roles picked by a code; Constants keeps the one of code 17.
package common;

public final class CodedAction {
    public final int code;

    public CodedAction(int code) {
        this.code = code;
    }
}
