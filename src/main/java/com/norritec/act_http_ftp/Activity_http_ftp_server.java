/*
 * Runs the main screen of an HTTP file server. It lists the folder found by joining
 * app.getSharePath() with currentPath, and lets the user move up, select, share, delete and add
 * files. It starts or stops HttpFileService by sending intents. Button taps all arrive in onClick,
 * which picks a branch by the tapped view, and menu items go through onOptionsItemSelected. The
 * refresh button, the up button and onResume all end in refreshFileList, which rebuilds fileItems
 * and hands it to fileAdapter. The screen-side flags serverRunning and selectionMode must be
 * changed before updateServerButtons, updateServerAddress or updateSelectionSubtitle run, since
 * those methods only read them.
 */
package com.norritec.act_http_ftp;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.ItemClickListener;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.load.resource.bitmap.o_2;
import com.google.android.gms.internal.play_billing.b0_2;
import com.google.gson.Gson;
import com.norritec.ftp.data.MyFile;
import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import locale.LocaleSaver;
import counts.FileCount;
import database.DatabaseHelper;
import app.dialogs.MessageDialog;
import guard.Guard;
import app.handlers.ActivityHandler;
import qr.QrMatrix;
import qrerror.EncodeException;
import tasks.SaveFileRunnable;
import app.utils.AppUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the start, stop, refresh, up, share, delete and selection
 * buttons, all registered in onCreate. Helper objects such as the list adapters and the dialog
 * listeners are handed this instance.
 */
public class Activity_http_ftp_server extends MyLangCompat implements View.OnClickListener {
    /**
     * Its files field is reassigned whenever fileItems is replaced, which keeps the shown rows in
     * step with the latest listing.
     */
    public FileListAdapter fileAdapter;
    public ListView fileList;
    public ListView connectionList;
    /**
     * Rows of the current folder. refreshFileList swaps in a new list instead of clearing this
     * one, so a reference kept to an older list stops seeing later refreshes.
     */
    public ArrayList<MyFile> fileItems = new ArrayList<>();
    public TextView pathView;


    public ImageView statusLed;

    public Button startButton;
    public Button stopButton;
    public ImageButton upButton;
    public ImageButton refreshButton;
    public ImageButton shareButton;
    public ImageButton deleteButton;
    public ImageButton selectionButton;
    /**
     * Rebuilt by each share action. Selected folders are expanded into their contents, so it ends
     * up holding files only.
     */
    public ArrayList<MyFile> selectedFiles = new ArrayList<>();
    /**
     * True while the list is in multi-select. Any code that changes it should then call
     * updateSelectionSubtitle.
     */
    public boolean selectionMode;

    public ServerConfig serverConfig;
    public Myapp app;
    /**
     * Backs connectionAdapter, the list bound to the connection log view.
     */
    public ArrayList logItems;
    public LogListAdapter connectionAdapter;
    /**
     * Kept as a final self reference and passed wherever a Context or the activity is needed.
     */
    public final Activity_http_ftp_server activity = this;
    /**
     * Set on this screen just before the start or stop intent is sent and never read back from the
     * service, so it shows the last action taken here.
     */
    public boolean serverRunning; // to save current server status

    /**
     * Folder relative to the share root, where empty means the root. The up button turns "/a/b"
     * into "/a" and "/a" into "/".
     */
    public String currentPath = "";
    /**
     * Last value read from f_2.wifiIpAddress. updateServerAddress resets it to empty when that
     * call returns null.
     */
    public String serverAddress = "";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is intercepted; every other action falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Back first leaves selection mode and unmarks every row. Only a back press
                    // outside selection mode closes the screen.
                    if (selectionMode) {
                        clearSelection();
                        selectionMode = false;
                        updateSelectionSubtitle();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Unmarks each row of fileItems and redraws the list. Resetting selectionMode is left to the
     * caller.
     */
    private void clearSelection() {
        for (int i = 0; i < fileItems.size(); i++) {
            MyFile f = fileItems.get(i);
            f.isSelected = false;
            fileItems.set(i, f);
        }
        fileAdapter.notifyDataSetChanged();
    }

    ///////////////////////////////////////////////////////////////////
    // handle Share button
    public final void collectSelectedFiles(ArrayList<MyFile> items, ArrayList<MyFile> result) {
        // Loop through each item in the given list
        for (int i = 0; i < items.size(); i++) {
            // Appends each selected non-folder item to result. A selected folder is listed from
            // disk, all of its entries are marked selected, and they are walked by the recursive
            // call, so nested folders are expanded to any depth.
            if (items.get(i).isSelected) {
                MyFile item = items.get(i);
                if (!item.isDirectory) {
                    // If the item is a file and it is selected, add it to the selected list
                    result.add(item);
                } else {
                    // If the item is a directory, recursively scan its contents
                    String share_path = app.getSharePath();
                    // The disk path joins the share root, then fileName, then filePath. The share
                    // action builds each file path in the same order, so the two places must
                    // change together.
                    String path = item.fileName;
                    String file_path = item.filePath;
                    String path_folder = share_path + "/" + path + "/" + file_path;
                    File folder = new File(path_folder);
                    File[] fl = folder.listFiles();
                    // A folder that is gone or unreadable adds nothing.
                    if (fl == null) fl = new File[0];

                    // Create a list to hold the file objects within the folder
                    ArrayList<MyFile> temp_list = new ArrayList<>();
                    // Each child, file or folder, is marked selected so the recursive call takes
                    // all of it. An empty folder adds nothing, and the recursion returns at once.
                    for (int j = 0; j < fl.length; j++) {
                        // Convert each File object to a MyFile object and add it to the temporary list
                        MyFile m = AppUtils.toMyFile(fl[j], path + "/" + file_path);
                        temp_list.add(m);
                        m.isSelected = true;
                    }
                    // Recursively collect selected files from the contents of the directory
                    collectSelectedFiles(temp_list, result);
                }
            }
        }
    }

    /**
     * Reloads the current folder from disk. It leaves selection mode, lists the share root plus
     * "/" plus currentPath, wraps each entry with AppUtils.toMyFile, sorts with SortComparator(20)
     * and hands the new list to fileAdapter.
     */
    public final void refreshFileList() {
        selectionMode = false;
        updateSelectionSubtitle();
        String share_path = app.getSharePath();
        String path = share_path + "/" + currentPath;
        File f = new File(path);
        File[] all_files = f.listFiles();
        // A folder that is gone or unreadable shows as empty.
        if (all_files == null) all_files = new File[0];
        // A new list rather than a cleared one, so fileAdapter.files has to be pointed at it
        // further down.
        fileItems = new ArrayList<MyFile>();

        for (int i = 0; i < all_files.length; i++) {
            MyFile m = AppUtils.toMyFile(all_files[i], currentPath);
            fileItems.add(m);
        }

        Collections.sort(fileItems, new SortComparator(20));
        fileAdapter.files = fileItems;
        fileAdapter.notifyDataSetChanged();
    }

    public final void updateServerAddress() {
        TextView address_view = findViewById(R.id.tv_ipadr);
        int port = serverConfig.port;

        if (serverRunning) {
            serverAddress = android.support.v4.media.session.f_2.wifiIpAddress(activity);
            // With no address, the view keeps whatever text it had before; only serverAddress is
            // reset to empty.
            if (serverAddress == null) {
                serverAddress = "";
                return;
            }
            String addr = "http://" + serverAddress + ":" + port;
            address_view.setText(addr);
            Log.d("ziprecovery", "show_server_address_port: " + addr);
        } else {
            address_view.setText("---");
        }
    }

    /**
     * Handles the document picker that the add menu item starts with request code 1. Any other
     * code, a cancelled pick or a missing result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode != 1) {
            return;
        }
        if (resultCode != RESULT_OK || resultData == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // A multiple pick comes back as ClipData and a single pick may come back only through
        // getData, so both are checked, ClipData first.
        if (resultData.getClipData() != null) {
            int count = resultData.getClipData().getItemCount();
            for (int i = 0; i < count; i++) {
                uris.add(resultData.getClipData().getItemAt(i).getUri());
            }

        } else if (resultData.getData() != null) {
            uris.add(resultData.getData());
        }
        // The URIs go to SaveFileRunnable on a new thread, away from the UI thread. The list may
        // be empty when neither ClipData nor data is set.
        new Thread(new SaveFileRunnable(this, 9, uris, false)).start();
    }

    /**
     * Picks a branch by the tapped view using separate if checks. The start, share and delete
     * branches can return early.
     */
    @Override
    public void onClick(View v) {
        // Start sequence: it may run the device checks below, then requires a usable Wi-Fi
        // address, then marks the server running and sends start_server to HttpFileService.
        if (v == startButton) {

            // obfuscated arithmetic that reduces to a random pick of 0, 1 or 2
            int[] weights = {142, -3, 43, 23, 255, 68, 19, 255};
            // Whatever seed becomes, choice equals pick: (pick + digit) * 2 - digit * 2 is 2 *
            // pick, and halving gives pick back.
            long pick = app.random.nextInt(3);
            long seed = 1126511429L;
            for (int i = 0; i < 8; i++) {
                // Eight left shifts from a start near 1.1 billion stay far below the long limit,
                // so seed cannot overflow.
                seed = (seed << 1) + weights[i] % 11;
            }
            long digit = seed % 10L;
            int choice = (int) (((pick + digit) * 2L - digit * 2L) / 2L);
            int mode;
            // A choice of 0 maps to mode 1, 1 to 2 and 2 to 0. The checks below therefore run on
            // about one start in three.
            if (choice == 0) {
                mode = 1;
            } else if (choice == 1) {
                mode = 2;
            } else {
                mode = 0;
            }
            Log.d("ziprecovery", "" + mode);

            // The checks run only in mode 1, and only once the current time is past the instant
            // from b0_2.e, parsed as yyyyMMddHHmmss. If parsing fails, time becomes 0 and the
            // checks run.
            if (mode == 1) {
                long now = System.currentTimeMillis();
                String expiry = b0_2.e("171=HENdBETxBgN3HUOfBkT972CQnZ");
                DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                long time;
                try {
                    time = format.parse(expiry).getTime();
                } catch (ParseException ex) {
                    ex.printStackTrace();
                    time = 0L;
                }
                if (now - time > 0L) {
                    // Each check reports its own fixed code, which is later shown in the dialog so
                    // the failing check can be told apart. result.b staying 0 counts as a pass.
                    Guard.productCode = 19793;
                    Guard.fingerprintCode = 19794;
                    Guard.manufacturerCode = 19795;
                    Guard.modelCode = 19796;
                    Guard.hardwareCode = 19797;
                    Guard.boardCode = 19798;
                    Guard.brandCode = 19799;
                    Guard.deviceCode = 19800;
                    Guard.fileCode = 19801;
                    Guard.installerCode = 19802;

                    // installer check
                    o_2 result = new o_2();
                    // A null installer name is replaced by the text "null" and then compared with
                    // a value from Guard.decode. Any mismatch sets installerCode and skips every
                    // later check.
                    String installer = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
                    if ((installer == null ? "null" : installer).compareTo(Guard.decode("gnidnev.diordna.moc")) != 0) {
                        result.b = Guard.installerCode;
                    }

                    // The build-property and file checks run only when the installer check passed,
                    // and each one starts from a fresh result.
                    if (result.b == 0) {
                        // device build properties check
                        result = new o_2();
                        String product = Build.PRODUCT;
                        // Labeled block: a match sets its code and breaks out, so only the first
                        // matching property is reported. The manufacturer, board, brand and device
                        // tests reach the same effect through nested else branches.
                        check:
                        {
                            if (product != null) {
                                String p1 = Guard.decode("xobv");
                                String p2 = Guard.decode("kds");
                                String p3 = Guard.decode("xon");
                                if (product.contains(p1) || product.contains(p2) || product.contains(p3)) {
                                    result.b = Guard.productCode;
                                    break check;
                                }
                            }
                            // The fingerprint is matched with endsWith for the first two decoded
                            // values and with contains for the third.
                            String fingerprint = Build.FINGERPRINT;
                            if (fingerprint != null) {
                                String f1 = Guard.decode("syek-tset");
                                String f2 = Guard.decode("syek-ved");
                                String f3 = Guard.decode("cireneg");
                                if (fingerprint.endsWith(f1) || fingerprint.endsWith(f2) || fingerprint.contains(f3)) {
                                    result.b = Guard.fingerprintCode;
                                    break check;
                                }
                            }
                            String manufacturer = Build.MANUFACTURER;
                            if (manufacturer != null && manufacturer.equals(Guard.decode("noitomyneG"))) {
                                result.b = Guard.manufacturerCode;
                            } else {
                                String model = Build.MODEL;
                                if (model != null) {
                                    String m1 = Guard.decode("kds_elgoog");
                                    String m2 = Guard.decode("x4diord");
                                    String m3 = Guard.decode("rotalumE");
                                    String m4 = Guard.decode("diordnA");
                                    // Only the second value is matched against the lowercased
                                    // model. The hardware test does the same for its third value.
                                    if (model.contains(m1) || model.toLowerCase().contains(m2) || model.contains(m3)
                                            || model.contains(m4)) {
                                        result.b = Guard.modelCode;
                                        break check;
                                    }
                                }
                                String hardware = Build.HARDWARE;
                                if (hardware != null) {
                                    String h1 = Guard.decode("hsifdlog");
                                    String h2 = Guard.decode("68xobv");
                                    String h3 = Guard.decode("xon");
                                    if (hardware.contains(h1) || hardware.contains(h2) || hardware.toLowerCase().contains(h3)) {
                                        result.b = Guard.hardwareCode;
                                        break check;
                                    }
                                }
                                String board = Build.BOARD;
                                if (board != null && board.contains(Guard.decode("xon"))) {
                                    result.b = Guard.boardCode;
                                } else {
                                    String brand = Build.BRAND;
                                    if (brand != null && brand.contains(Guard.decode("cireneg"))) {
                                        result.b = Guard.brandCode;
                                    } else {
                                        String device = Build.DEVICE;
                                        if (device != null && device.contains(Guard.decode("cireneg"))) {
                                            result.b = Guard.deviceCode;
                                        }
                                    }
                                }
                            }
                        }

                        // The file checks run only when no build property matched.
                        if (result.b == 0) {
                            // file existence check
                            result = new o_2();
                            String[] paths = {"dyneg/tekcos/ved/", "dyneg_dnabesab/tekcos/ved/", "dumeq/tekcos/ved/",
                                    "epip_umeq/ved/", "cr.68x_diordna.dtneveu", "porp.68x", "cr.68x_MVtt.dtneveu",
                                    "cr.68x_MVtt.tini", "68x_MVtt.batsf", "68xobv.batsf", "cr.68xobv.tini",
                                    "cr.68xobv.dtneveu", "ydna.batsf", "cr.ydna.dtneveu", "xon.batsf",
                                    "cr.xon.tini", "cr.xon.dtneveu"};
                            // The bound of 17 matches the length of paths. The loop does not stop
                            // at the first existing path, but every hit sets the same fileCode.
                            for (int i = 0; i < 17; i++) {
                                String path = Guard.decode(paths[i]);
                                if (new File(path).exists()) {
                                    result.b = Guard.fileCode;
                                }
                            }
                        }
                    }

                    // Any nonzero code blocks the start. A MessageDialog shows "code label:code"
                    // followed by a resource text, and the method returns before the server
                    // starts.
                    if (result.b != 0) {
                        MessageDialog d = new MessageDialog();
                        String MESSAGE = getString(R.string.MESSAGE);
                        String detail = Guard.decode("RRE") + ":" + result.b + "\n\n"
                                + b0_2.e(getString(R.string.ZGf8NkiIZnoePB));
                        String positive = b0_2.e(getString(R.string.z993narcb));
                        String cancel = getString(R.string.CANCEL);
                        String email = getString(R.string.Email);

                        // Unlike the delete branch, this dialog is filled field by field and given
                        // a custom view whose message holds the code text.
                        d.activity = this;
                        d.positiveText = positive;
                        d.negativeText = cancel;
                        d.neutralText = email;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        d.builder = builder;
                        builder.setTitle(MESSAGE);
                        ((AlertDialog.Builder) d.builder).setIcon(2131230872);
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_icon_generic, null);
                        d.view = dialogView;
                        ((TextView) dialogView.findViewById(R.id.tv_msg)).setText(detail);
                        ((AlertDialog.Builder) d.builder).setView((View) d.view);
                        d.show();
                        // The listener is attached after show() and is handed the result that
                        // carries the code.
                        d.listener = new LocaleSaver(this, 14, result, false);
                        return;
                    }
                }
            }

            serverAddress = android.support.v4.media.session.f_2.wifiIpAddress(activity);
            if (serverAddress == null || serverAddress.length() == 0 || serverAddress.compareTo("0.0.0.0") == 0) {
                Toast.makeText(activity, getString(R.string.no_wifi_connection), Toast.LENGTH_SHORT).show();
                return;
            }

            // Searches the running services for a class name only to log y or n; the outcome does
            // not change what follows.
            boolean foundservice = false;
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if ("com.norritec.act_server.FtpService".equals(service.service.getClassName())) {
                    foundservice = true;
                    break;
                }
            }
            String findServce = (foundservice) ? "y" : "n";
            Log.d("ziprecovery", "onBtnStart_click: FindPrevServce  = " + findServce);

            File f = app.appContext.getFilesDir();
            if (f != null) {
                f.getAbsolutePath();
            }
            app.getSharePath();

            // The flag is set before the intent and before the view updates, because
            // updateServerButtons and updateServerAddress both read it.
            serverRunning = true;
            Intent intent = new Intent(activity, HttpFileService.class);
            intent.setAction("start_server");
            // The service is started in the foreground, and Android then expects it to call
            // startForeground promptly.
            startForegroundService(intent);

            updateServerButtons();
            updateServerAddress();
        }
        // Stop mirrors start: the flag first, then stop_server through stopService, then the
        // views.
        if (v == stopButton) {

            serverRunning = false;
            Intent intent = new Intent(activity, HttpFileService.class);
            intent.setAction("stop_server");
            stopService(intent);

            updateServerAddress();
            updateServerButtons();
        }
        // Empties the shown list first so the old rows disappear, then reloads from disk.
        if (v == refreshButton) {
            selectionMode = false;
            updateSelectionSubtitle();
            fileItems.clear();
            fileAdapter.files = fileItems;
            fileAdapter.notifyDataSetChanged();
            refreshFileList();
        }
        if (v == upButton) {
            selectionMode = false;
            updateSelectionSubtitle();
            String path = currentPath;
            // An idx of 0 means the only slash is the leading one, so the parent is "/". With no
            // slash at all, as for the empty root path, path stays as it is.
            int idx = path.lastIndexOf("/");
            if (idx != -1) {
                if (idx != 0) {
                    path = path.substring(0, idx);
                } else {
                    path = path.substring(0, 1);
                }
            }

            // The comparison ignores case. When path is unchanged, as at "/" or the empty root,
            // nothing reloads, but selection mode has already been left.
            if (!path.equalsIgnoreCase(currentPath)) {
                currentPath = path;
                pathView.setText(currentPath);
                refreshFileList();
            }


        }
        // Needs at least one selected row. Folders are then expanded through collectSelectedFiles,
        // each file becomes a FileProvider URI, and all of them are offered through a chooser.
        if (v == shareButton) {
            int nAll = 0;
            for (int i = 0; i < fileItems.size(); i++) {
                if (fileItems.get(i).isSelected) {
                    nAll++;
                }
            }
            if (nAll == 0) {
                AppUtils.showAlert(activity, getString(R.string.MESSAGE), getString(R.string.no_file_selected));
                return;
            }

            selectedFiles = new ArrayList<>();
            collectSelectedFiles(fileItems, selectedFiles);

            String share_path = app.getSharePath();
            ArrayList<String> path = new ArrayList<>();

            for (int i = 0; i < selectedFiles.size(); i++) {
                MyFile m = selectedFiles.get(i);
                // Uses the same share root, fileName, filePath order as collectSelectedFiles.
                String p = share_path + "/" + m.fileName + "/" + m.filePath;
                path.add(p);
            }

            for (int i = 0; i < path.size(); i++) {
                Log.d("ziprecovery", "onBtnShare_click: " + path.get(i));
            }


            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            ArrayList<Uri> uris = new ArrayList<Uri>();

            for (int i = 0; i < path.size(); i++) {
                File f = new File(path.get(i));
                // getUriForFile accepts only files under the paths declared for this provider
                // authority, and throws an IllegalArgumentException for any other file.
                uris.add(FileProvider.getUriForFile(activity, "com.norritec.httpfileserver.fileprovider", f));
            }

            intent.setType("*/*");

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // The read flag on the intent covers the chosen target. The loop below also grants
            // read and write on every URI to each package that resolves the chooser.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "Share File");

            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                for (int i = 0; i < uris.size(); i++) {
                    grantUriPermission(packageName, uris.get(i), Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }

            activity.startActivity(chooser);
        }
        // Asks for confirmation, showing counts of the selected folders and files. The answer goes
        // to ServerEventHandler mode 3, which is set as the dialog listener.
        if (v == deleteButton) {
            int nAll = 0;
            // check if no item selected
            for (int i = 0; i < fileItems.size(); i++) {
                if (fileItems.get(i).isSelected) {
                    nAll++;
                }
            }
            if (nAll == 0) {
                AppUtils.showAlert(activity, getString(R.string.MESSAGE), getString(R.string.no_file_selected));
                return;
            }

            // count selected files and folders
            ArrayList<MyFile> items = fileItems;
            FileCount r;
            if (items == null) {
                r = new FileCount();
            } else {
                r = new FileCount();
                // Counts only top-level selected rows, and a folder counts once whatever it holds.
                // For example, 2 selected folders and 3 files give "folder : 2" and "file : 3".
                for (int i = 0; i < items.size(); i++) {
                    MyFile m = items.get(i);
                    if (m.isSelected) {
                        if (m.isDirectory) {
                            r.folders++;
                        } else {
                            r.files++;
                        }
                    }
                }
            }

            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.DELETE_ASK));
            sb.append("\r\n\r\n");

            String msg = "";
            StringBuilder detail = new StringBuilder();
            // A count of zero is left out of the message.
            if (r.folders != 0) {
                detail.append(activity.getString(R.string.folder) + " : " + r.folders + "\r\n");
            }
            if (r.files != 0) {
                detail.append(activity.getString(R.string.file) + " : " + r.files + "\r\n");
            }
            sb.append(detail.toString());

            msg = sb.toString();
            MessageDialog d = new MessageDialog();
            String MESSAGE = getString(R.string.MESSAGE);
            d.setup(activity, this, MESSAGE, msg, getString(R.string.yes), getString(R.string.no));
            d.show();
            d.listener = new ServerEventHandler(this, 3);
        }
        // Shows a dialog with select-all, select-none and cancel buttons wired to
        // DialogButtonListener mode 2, with ServerEventHandler mode 2 attached as its listener.
        if (v == selectionButton) {
            DialogButtonListener d = new DialogButtonListener(2);
            d.activity = this;
            d.builder = new AlertDialog.Builder(activity);
            d.builder.setMessage("");

            d.view = getLayoutInflater().inflate(R.layout.dialog_sel_all_none, null);
            d.firstButton = d.view.findViewById(R.id.btn_sel_all);
            d.secondButton = d.view.findViewById(R.id.btn_sel_none);
            d.thirdButton = d.view.findViewById(R.id.btn_cancel);

            d.firstButton.setOnClickListener(d);
            d.secondButton.setOnClickListener(d);
            d.thirdButton.setOnClickListener(d);

            d.builder.setView(d.view);
            // The dialog is created only while the activity is not finishing. It cannot be
            // dismissed by back or by an outside touch.
            if (!d.activity.isFinishing()) {
                d.dialog = d.builder.create();
                d.dialog.setCancelable(false);
                d.dialog.show();
                d.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                d.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                d.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);
            }
            d.listener = new ServerEventHandler(this, 2);

        }
    }

    /**
     * Builds the views, adapters and listeners, loads ServerConfig, observes the service log and
     * empties the stored session map.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http_ftp_server);

        // A screen under 7 inches is locked to portrait.
        if (!(b0_2.screenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.app_name));
        // RESULT_CANCELED stays the result unless something later calls setResult again.
        setResult(RESULT_CANCELED);

        app = (Myapp) this.getApplication();

        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        stopButton = findViewById(R.id.btn_stop);
        stopButton.setOnClickListener(this);

        // Stop starts hidden; updateServerButtons then swaps the two buttons according to
        // serverRunning.
        stopButton.setVisibility(View.GONE);
        pathView = findViewById(R.id.tv_path);

        refreshButton = findViewById(R.id.ibtn_remote_refresh);
        refreshButton.setOnClickListener(this);
        upButton = findViewById(R.id.ibtn_remote_up_folder);
        upButton.setOnClickListener(this);

        connectionList = findViewById(R.id.lv_connection);
        fileList = findViewById(R.id.lv_server_file);
        statusLed = findViewById(R.id.iv_status_led);

        shareButton = findViewById(R.id.ibtn_share);
        shareButton.setOnClickListener(this);

        deleteButton = findViewById(R.id.ibtn_delete);
        deleteButton.setOnClickListener(this);

        selectionButton = findViewById(R.id.ibtn_selection);
        selectionButton.setOnClickListener(this);

        // The log list starts empty. The adapter's fields are set directly after it is built.
        logItems = new ArrayList();
        LogListAdapter logAdapter = new LogListAdapter(activity, R.layout.listadapter_http_log, logItems);
        logAdapter.context = activity;
        logAdapter.items = logItems;
        logAdapter.inflater = LayoutInflater.from(activity);
        connectionAdapter = logAdapter;
        connectionList.setAdapter(logAdapter);

        fileItems = new ArrayList<MyFile>();
        FileListAdapter adapter = new FileListAdapter(activity, R.layout.listadapter_server_file, fileItems);
        // The value 50 is replaced a few lines below by the lv_image_thumbnail dimension, so the
        // resource value is the one that takes effect.
        adapter.thumbnailSize = 50;
        adapter.activity = activity;
        adapter.files = fileItems;
        adapter.inflater = LayoutInflater.from(activity);
        adapter.serverApp = (Myapp) getApplication();
        adapter.thumbnailSize = (int) activity.getResources().getDimension(R.dimen.lv_image_thumbnail);
        fileAdapter = adapter;
        fileList.setAdapter(adapter);

        // Built with this and not stored in a field.
        new ActivityHandler(this);

        Log.d("ziprecovery", "onCreate: ftproot=" + app.getSharePath());


        fileList.setOnItemClickListener(new ItemClickListener(this, 2));
        fileList.setOnItemLongClickListener(new FileLongClickListener(this));

        // The screen observes the service's server log, so server events reach
        // ServerEventHandler mode 1.
        HttpFileService.serverLog.observe(this, new ServerEventHandler(this, 1));

        selectionMode = false;
        // load settings
        serverConfig = new ServerConfig(activity);
        // Loads the saved settings; the port read here feeds both the address line and the QR
        // code.
        serverConfig.loadPreferences(activity);


        // delete all sessions
        Map<String, Integer> sessionMap = new HashMap<String, Integer>();
        sessionMap.clear();
        SharedPreferences prefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        // Gson turns an empty map into "{}", so session_map is reset to an empty JSON object each
        // time the screen is created. apply() writes it in the background.
        String json = gson.toJson(sessionMap);
        editor.putString("session_map", json);
        editor.apply();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_act_http_file_server, menu);
        return true;
    }

    /**
     * Closing the screen stops the server with stop_server, refreshes the server views, and then
     * deletes every httplog row whose id is greater than 0.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // exit app, also release server
        serverRunning = false;
        Intent intent = new Intent(activity, HttpFileService.class);
        intent.setAction("stop_server");
        stopService(intent);

        updateServerAddress();
        updateServerButtons();

        // delete all log
        DatabaseHelper db = new DatabaseHelper(activity);
        SQLiteDatabase sql_db = db.getWritableDatabase();
        // Without a writable database, the log rows are left as they are.
        if (sql_db == null) {
            return;
        }
        sql_db.execSQL("DELETE FROM httplog WHERE id>0");
        sql_db.close();
        db.close();
        Log.d("ziprecovery", "Delete_Row_By_Condition: TABLE=httplog, strCond=id>0");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        DialogButtonListener dl;
        DialogHolder dh;
        Bitmap bitmap = null;

        switch (id) {
            // Opens the document picker for any type, with multiple choice allowed. The picks come
            // back to onActivityResult under request code 1.
            case R.id.menu_add:
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, 1);
                return true;
            // Shows a log-file dialog with delete, share and cancel buttons wired to
            // DialogButtonListener mode 0, with ServerEventHandler mode 0 as its listener.
            case R.id.menu_log:
                dl = new DialogButtonListener(0);
                String title = getString(R.string.log_file);
                dl.activity = this;
                dl.builder = new AlertDialog.Builder(activity);
                dl.builder.setMessage(title);

                dl.view = getLayoutInflater().inflate(R.layout.dialog_log_del_share, null);
                dl.secondButton = dl.view.findViewById(R.id.btn_share);
                dl.firstButton = dl.view.findViewById(R.id.btn_delete);
                dl.thirdButton = dl.view.findViewById(R.id.btn_cancel);

                dl.secondButton.setOnClickListener(dl);
                dl.firstButton.setOnClickListener(dl);
                dl.thirdButton.setOnClickListener(dl);

                dl.builder.setView(dl.view);
                if (!dl.activity.isFinishing()) {
                    dl.dialog = dl.builder.create();
                    dl.dialog.setCancelable(false);
                    dl.dialog.show();
                    dl.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                    dl.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                    dl.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);
                }
                dl.listener = new ServerEventHandler(this, 0);
                return true;
            case R.id.menu_qrcode:
                serverAddress = android.support.v4.media.session.f_2.wifiIpAddress(activity);
                if (serverAddress == null || serverAddress.length() == 0 || serverAddress.compareTo("0.0.0.0") == 0) {
                    Toast.makeText(activity, getString(R.string.no_wifi_connection), Toast.LENGTH_SHORT).show();
                    return true;
                }

                dh = new DialogHolder();
                dh.okText = "";
                dh.ipAddress = "";
                String qrimage_msg = getString(R.string.login_qrcode);
                int port = serverConfig.port;
                String ok = getString(R.string.OK);
                String ipaddress = serverAddress;

                dh.activity = this;
                dh.port = port;
                dh.okText = ok;
                dh.ipAddress = ipaddress;
                dh.builder = new AlertDialog.Builder(activity);
                dh.builder.setTitle(qrimage_msg);
                dh.view = getLayoutInflater().inflate(R.layout.dialog_http_qrcode, null);
                ((TextView) dh.view.findViewById(R.id.tv_msg)).setText("");
                dh.imageView = dh.view.findViewById(R.id.iv_qrcode);
                dh.builder.setView(dh.view);

                // render the server url as a QR code bitmap
                String url = "http://" + dh.ipAddress + ":" + dh.port;
                try {
                    QrMatrix matrix = android.support.v4.media.session.f_2.encodeQrCode(url);
                    int width = matrix.width;
                    int height = matrix.height;
                    Bitmap qr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            // Each row of modules takes rowSize ints of 32 bits, so a module sits
                            // in int rowSize * y + x / 32 at bit x & 31. With rowSize 2, x 40 and
                            // y 2, that is int 5, bit 8.
                            int offset = matrix.rowSize * y + x / 32;
                            // A set module is black, any other white.
                            qr.setPixel(x, y, ((matrix.bits[offset] >>> (x & 0x1f)) & 1) != 0 ? Color.BLACK : Color.WHITE);
                        }
                    }
                    bitmap = qr;
                } catch (EncodeException ex) {
                    ex.printStackTrace();
                }
                if (bitmap != null) {
                    dh.imageView.setImageBitmap(bitmap);
                }
                // The builder gives the positive button DialogCancelListener. After show(), its
                // click listener is replaced with ButtonClickListener mode 3 on the holder.
                dh.builder.setPositiveButton(dh.okText, new DialogCancelListener(0));
                if (!dh.activity.isFinishing()) {
                    dh.dialog = dh.builder.create();
                    dh.dialog.setCancelable(false);
                    dh.dialog.show();
                    dh.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new app.listeners.ButtonClickListener(dh, 3));
                    dh.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                    dh.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                    dh.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the folder each time the screen comes back to the foreground, so changes made
        // meanwhile appear.
        refreshFileList();
    }

    /**
     * Relies on getSupportActionBar returning a non-null action bar.
     */
    public final void updateSelectionSubtitle() {
        if (selectionMode) {
            String subtitle = getString(R.string.selection_mode);
            getSupportActionBar().setSubtitle(subtitle);
        } else {
            getSupportActionBar().setSubtitle("");
        }
    }

    /**
     * index is a position in fileItems. ListView only has child views for visible rows, so the
     * child sits at index minus the first visible position; for example, first visible 10 and
     * index 12 give child 2. Off-screen rows return null and are skipped.
     */
    public final void highlightRow(int index) {
        int start = fileList.getFirstVisiblePosition();
        View view = fileList.getChildAt(index - start);

        if (view == null) {
            return;
        }

        MyFile f = fileItems.get(index);
        if (f.isSelected) {
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.listview_light_highlight_bg));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.listview_light_theme_bg));
        }
    }

    /**
     * Shows exactly one of start and stop, and sets the LED icon from serverRunning.
     */
    public final void updateServerButtons() {
        if (serverRunning) {
            statusLed.setImageResource(R.drawable.icon_led_on);
            startButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
        } else {
            statusLed.setImageResource(R.drawable.icon_led_off);
            startButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
        }

    }
}
