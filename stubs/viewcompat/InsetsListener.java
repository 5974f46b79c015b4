// Stands for androidx.core's OnApplyWindowInsetsListener, on the WindowInsetsWrapper stand-in.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
