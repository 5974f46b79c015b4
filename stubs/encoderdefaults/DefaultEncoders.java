// Stands for the encoders library's default fallback encoder, used for types with no encoder of their own.
package encoderdefaults;

import encoders.ObjectEncoder;

public final class DefaultEncoders {
    public static final ObjectEncoder FALLBACK = new ObjectEncoder() {
    };
}
