/*
 * Shows the installed package's version code in a short toast when the about screen's version text
 * is long-pressed. It reads the code from the package manager through the activity it was built
 * with.
 */
package about;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.norritec.Activity_aboutEx.Activity_about_main;

/**
 * A long press on the about screen's version text shows the build (version code).
 */
public class AboutLongClickListener implements View.OnLongClickListener {
    public final Activity_about_main activity;

    public AboutLongClickListener(Activity_about_main activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            // The lookup is for the app's own package with flags 0. If it fails with
            // NameNotFoundException, no toast is shown.
            int build = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            Toast.makeText(activity, "build " + build, Toast.LENGTH_SHORT).show();
        } catch (PackageManager.NameNotFoundException e) {
            // Returning false reports the long press as not handled, so the view's normal
            // long-press handling still applies.
            return false;
        }
        return true;
    }
}
