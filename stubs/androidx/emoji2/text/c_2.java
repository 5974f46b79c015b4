// Stands for emoji2's signature helper for API 28 and later, which reads the signing certificates.
package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class c_2 extends b2.e {
    public c_2(int code) {
        super(code);
    }

    @Override
    public Signature[] d(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
