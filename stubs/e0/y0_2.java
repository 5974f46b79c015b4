// Stands for a shrunk androidx.core view callback interface that AppUtils' drag callbacks implement.
package e0;

import android.view.View;

public interface y0_2 {
    void b(View view);

    void c();
}
