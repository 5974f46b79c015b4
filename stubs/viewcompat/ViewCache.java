// Stands for androidx.core's ViewCompat inset calls, on the WindowInsetsWrapper stand-in.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewCache {
    public static WindowInsetsWrapper applyInsets(View v, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.onApplyWindowInsets(v, insets.impl));
    }

    public static WindowInsetsWrapper dispatchInsets(View v, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.dispatchApplyWindowInsets(v, insets.impl));
    }
}
