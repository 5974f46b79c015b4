/*
 * Turns server events and dialog choices into changes on an Activity_http_ftp_server. For a dialog
 * choice, mode 0 exports the log to a shared text file or clears it, mode 2 selects all or no
 * files, and every other mode deletes the selected files. All state lives in the activity's lists,
 * adapters and selectionMode flag; this class keeps none of its own.
 */
package com.norritec.act_http_ftp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.norritec.ftp.data.MyFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.listeners.ServerEventListener;

/**
 * onChanged appends each incoming ServerLog to the connection list. onResult acts on a dialog choice, and
 * its meaning depends on the mode fixed at construction.
 */
public final class ServerEventHandler implements ServerEventListener, Observer<Object> {

    public final Activity_http_ftp_server activity;

    public final int mode;

    public ServerEventHandler(Activity_http_ftp_server activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        //another connection
        ServerLog log = (ServerLog) o;
        // A null value adds no row.
        if (log == null)
            return;

        Activity_http_ftp_server activity = this.activity;
        // Append, adapter notify, then posted scroll: this order lets the queued
        // ScrollToBottomTask see the new count and land on the newest row.
        activity.logItems.add(log);
        // Notify adapter that data has changed
        activity.connectionAdapter.notifyDataSetChanged();
        // Scroll to the bottom of the ListView

        activity.connectionList.post(new ScrollToBottomTask(activity, 0));

    }

    @Override
    public void onResult(int which) {

        // Java matches case 2 before falling to default, so the default branch written above it
        // serves every mode other than 0 and 2. In each mode, a which value without its own case
        // does nothing.
        switch (this.mode) {
            case 0: {
                Activity_http_ftp_server activity = this.activity;
                switch (which) {
                    case 0:
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < activity.logItems.size(); i++) {
                            // Each entry is cast to ServerLog, and its date is formatted in the
                            // device's default time zone to millisecond precision.
                            ServerLog item = (ServerLog) activity.logItems.get(i);
                            // Each entry becomes one comma-joined line followed by a blank line.
                            // Commas inside client or message are not quoted.
                            String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Long.valueOf(item.date));
                            sb.append(dateString + "," + item.client + "," + item.message + "\r\n");
                            sb.append("\r\n");
                        }
                        // If getFilesDir returns null, the path falls back to /log.txt.
                        File filesDir = activity.app.appContext.getFilesDir();
                        String fullpathname = app.text.Strings.concat(new StringBuilder(),
                                filesDir == null ? "" : filesDir.getAbsolutePath(), "/log.txt");
                        File f = new File(fullpathname);
                        // Any earlier export is removed first; a missing file only makes delete
                        // return false.
                        f.delete();
                        // A failed write is only logged, and nothing is shared.
                        if (write_textfile(fullpathname, sb.toString()))
                            share_file(activity, fullpathname);
                        break;
                    case 1:
                        // Removes every shown log row; a file exported earlier is not touched.
                        activity.logItems.clear();
                        activity.connectionAdapter.notifyDataSetChanged();
                        break;
                }
                break;
            }
            default:
                switch (which) {
                    case 0:
                        // Only which 0 deletes; other values do nothing here.
                        delete_file(activity);
                        break;
                }
                break;
            case 2:
                switch (which) {
                    case 0:
                        select_all(activity);
                        break;
                    case 1:
                        select_none(activity);
                        break;
                }
                break;
        }
    }

    /**
     * Clears every flag, leaves selection mode and refreshes the subtitle. select_all mirrors it
     * and enters selection mode even when the list is empty.
     */
    private void select_none(Activity_http_ftp_server activity) {
        ArrayList<MyFile> vFile = activity.fileItems;
        for (int i = 0; i < vFile.size(); i++) {
            MyFile f = vFile.get(i);
            f.isSelected = false;
            vFile.set(i, f);
        }
        activity.fileAdapter.notifyDataSetChanged();
        activity.selectionMode = false;
        activity.updateSelectionSubtitle();
    }

    private void select_all(Activity_http_ftp_server activity) {

        ArrayList<MyFile> vFile = activity.fileItems;
        for (int i = 0; i < vFile.size(); i++) {
            MyFile f = vFile.get(i);
            f.isSelected = true;
            vFile.set(i, f);
        }
        activity.fileAdapter.notifyDataSetChanged();
        activity.selectionMode = true;
        activity.updateSelectionSubtitle();
    }

    /**
     * The authority must match a declared FileProvider whose paths cover the files directory, or
     * getUriForFile throws IllegalArgumentException. The read flag lets the chosen app open the
     * URI.
     */
    private void share_file(Activity_http_ftp_server activity, String filename) {
        Context context = activity.activity;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        final File file = new File(filename);
        final Uri uri = FileProvider.getUriForFile(context, "com.norritec.httpfileserver.fileprovider", file);

        shareIntent.setType("*/*");

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share file using"));
    }

    /**
     * Writes the text as UTF-8 and returns true only when every step completes; any exception is
     * logged and returns false.
     */
    private boolean write_textfile(String filename, String s) {
        try {
            File myFile = new File(filename);
            myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(fOut, "UTF-8");
            myOutWriter.append(s);

            myOutWriter.close();
            fOut.close();
            return true;
        } catch (Exception e) {
            Log.e("ziprecovery", "write_textfile: " + e.getMessage());
            return false;
        }
    }

    private void delete_file(Activity_http_ftp_server activity) {
        for (int i = 0; i < activity.fileItems.size(); i++) {
            MyFile f = activity.fileItems.get(i);
            if (f.isSelected) {
                // Example: share path /s, fileName a and filePath b give /s/a/b.
                String fullname = activity.app.getSharePath() + "/" + f.fileName + "/" + f.filePath;
                Log.d("ziprecovery", "delete_hander: " + fullname);
                File file_or_folder = new File(fullname);
                // Directories go to f_2.deleteRecursively and plain files are deleted directly. The list is
                // refreshed once after the loop.
                if (file_or_folder.isDirectory()) {
                    android.support.v4.media.session.f_2.deleteRecursively(file_or_folder);
                } else {
                    file_or_folder.delete();
                }
            }
        }
        // Selection flags are not cleared here; the list is refreshed once after all deletions.
        activity.refreshFileList();
    }

}
