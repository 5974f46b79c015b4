/*
 * Holds a backend name, optional extra bytes and a Priority. builder() returns a j0 whose e_2
 * field is preset to Priority.DEFAULT. equals and hashCode compare extras by content, so
 * separately built contexts with equal bytes are equal.
 */
package transport;

import android.util.Base64;

import androidx.appcompat.app.j0;

import java.util.Arrays;

import transportapi.Priority;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static j0 builder() {
        j0 builder = new j0(9);
        builder.e_2 = Priority.DEFAULT;
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransportContext)) {
            return false;
        }
        TransportContext transportContext = (TransportContext) obj;
        return this.backendName.equals(transportContext.backendName) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority);
    }

    public final int hashCode() {
        // Each field is folded in with XOR and then multiplied by 1000003. Arrays.hashCode gives 0
        // for null extras, which agrees with Arrays.equals treating two nulls as equal.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    public final String toString() {
        // NO_WRAP keeps the encoding on one line. Null extras print as empty.
        return "TransportContext(" + this.backendName + ", " + this.priority + ", " + (this.extras == null ? "" : Base64.encodeToString(this.extras, Base64.NO_WRAP)) + ")";
    }
}
