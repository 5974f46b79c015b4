// Stands for the transport runtime's generated component builder: set the application context, then build.
package androidx.emoji2.text;

import android.content.Context;

import transport.RuntimeComponent;

public final class m_2 {
    public Context a;

    public RuntimeComponent b() {
        if (this.a == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        return new RuntimeComponent(this.a);
    }
}
