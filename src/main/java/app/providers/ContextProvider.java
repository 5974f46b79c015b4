/*
 * Supplies one of three values from the Context stored in holder.b, chosen by the providerKind
 * fixed at construction. Kind 0 builds a new d_2 on each call, kind 1 returns the package name,
 * and any other kind builds a new j_2 under the name "com.google.android.datatransport.events".
 */
package app.providers;

import android.content.Context;

import app.providers.d_2;
import u1.j_2;

public final class ContextProvider implements p1.b_2 {
    public final int providerKind;
    public final c.a_2 holder;

    public ContextProvider(c.a_2 holder, int kind) {
        this.providerKind = kind;
        this.holder = holder;
    }

    // providerKind selects which instance this provider creates
    @Override
    public final Object get() {
        Context context;
        switch (this.providerKind) {
            case 0:
                context = (Context) this.holder.b;
                return new d_2(context, new b2.e(20), new f2.c_2(19));
            case 1:
                context = (Context) this.holder.b;
                String packageName = context.getPackageName();
                if (packageName != null) {
                    return packageName;
                }
                // A null package name is raised as an error rather than returned.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                context = (Context) this.holder.b;
                return new j_2(context, "com.google.android.datatransport.events", j_2.e);
        }
    }
}
