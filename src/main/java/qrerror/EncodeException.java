package qrerror;

/** Thrown when a text can't be encoded as a QR code. */
public final class EncodeException extends Exception {
    public EncodeException(Throwable cause) {
        super(cause);
    }
}
