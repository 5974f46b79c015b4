// Stands for androidx.core's ViewCompat: a is its map of views to their property animators, made on first use.
package e0;

import java.util.WeakHashMap;

public final class q0_2 {
    public static WeakHashMap a;
}
