// Stands for androidx.core's ViewCompat API 21 part: m is getZ.
package e0;

import android.view.View;

public final class g0_2 {
    public static float m(View view) {
        return view.getZ();
    }
}
