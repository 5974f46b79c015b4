// Stands for a shrunk library class of three roles, picked by the code given to it: 9 the transport
// context builder, 5 the encoder config of TransportMappings, 10 a transport (encodings, context, runtime).
package androidx.appcompat.app;

import transport.TransportContext;
import transportapi.Priority;

public final class j0 {
    public final int code;
    public Object a;
    public Object b;
    public Object f;
    public String c;
    public byte[] d;
    public Priority e_2;

    public j0(int code) {
        this.code = code;
    }

    public j0(Object a, int code, Object b, Object f) {
        this.a = a;
        this.code = code;
        this.b = b;
        this.f = f;
    }

    /** Sets the backend name, which may not be null. */
    public void H(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.c = backendName;
    }

    /** Builds the context; the backend name and priority must be set. */
    public TransportContext v() {
        if (this.c == null || this.e_2 == null) {
            throw new IllegalStateException("Missing required properties: " + (this.c == null ? "backendName" : "priority"));
        }
        return new TransportContext(this.c, this.d, this.e_2);
    }
}
