/*
 * Copies each picked URI in turn into the screen's share folder plus its current path. The name of
 * each copy comes from the provider's display name, or else from the URI's last path segment. A
 * URI that fails to copy is logged and skipped. The file list is refreshed once, after the last
 * URI.
 */
package tasks;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import com.norritec.act_http_ftp.Activity_http_ftp_server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies the picked content URIs into the screen's current folder, off the UI thread, then
 * refreshes the file list on the UI thread.
 */
public final class SaveFileRunnable implements Runnable {
    public final Activity_http_ftp_server activity;
    public final int mode;
    public final ArrayList<Uri> uris;
    public final boolean flag;

    public SaveFileRunnable(Activity_http_ftp_server activity, int mode, ArrayList<Uri> uris, boolean flag) {
        this.activity = activity;
        this.mode = mode;
        this.uris = uris;
        this.flag = flag;
    }

    @Override
    public void run() {
        // The target folder is read once, so a change of currentPath during the copy doesn't move
        // the later files.
        String folder = activity.app.getSharePath() + "/" + activity.currentPath;
        for (Uri uri : uris) {
            String name = uri.getLastPathSegment();
            // When query returns null, try-with-resources skips the close, and the fallback name
            // stays.
            try (Cursor c = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) {
                    name = c.getString(0);
                }
            }
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(new File(folder, new File(name).getName()))) {
                byte[] buf = new byte[8192];
                // The loop ends when read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                Log.e("ziprecovery", "SaveFileRunnable: " + e.getMessage());
            }
        }
        // The refresh runs even when some copies failed, so the list shows whatever did arrive.
        activity.runOnUiThread(activity::refreshFileList);
    }
}
