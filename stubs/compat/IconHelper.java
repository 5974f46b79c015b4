// Stands for androidx.core's IconCompat helper for API 28+: the type of a platform Icon.
package compat;

import android.graphics.drawable.Icon;

public final class IconHelper {
    public static int getType(Object icon) {
        return ((Icon) icon).getType();
    }
}
