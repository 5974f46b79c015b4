// Stands for a shrunk library class of many roles picked by a code: 1 the emoji font lookup's helper that
// reads a package's signatures (before API 28), 20 the transport runtime's wall clock.
package b2;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class e {
    public final int code;

    public e(int code) {
        this.code = code;
    }

    public Signature[] d(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES.
        return pm.getPackageInfo(packageName, 64).signatures;
    }
}
