/*
 * Drives the server screen's file list, selection, sharing, deleting and adding with Robolectric
 * against a share folder built in setUp. The list is read back by rendering each adapter row and
 * taking its name text. Taps go through the ListView, so the screen's own listeners run. Shares
 * are checked by unwrapping the chooser intent into its ACTION_SEND_MULTIPLE stream URIs. setUp
 * builds the folder before the activity is set up, and the first listing is asserted straight
 * after setup.
 */
package com.norritec.act_http_ftp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The share folder part of the server screen, driven through the real screen. */
@RunWith(RobolectricTestRunner.class)
public class ServerScreenFilesTest {
    private File share;
    private Activity_http_ftp_server screen;
    private ActivityController<Activity_http_ftp_server> controller;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots in a static cache; each test has its own data folder.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The share folder comes from the application's getSharePath, so the files are written
        // where the screen reads.
        share = new File(((Myapp) RuntimeEnvironment.getApplication()).getSharePath());
        // Tree: folders Beta and mid (holding inner/deep.txt), files zeta.txt and Alpha.txt, three
        // files in all.
        new File(share, "mid/inner").mkdirs();
        new File(share, "Beta").mkdirs();
        Files.write(new File(share, "zeta.txt").toPath(), "z".getBytes());
        Files.write(new File(share, "Alpha.txt").toPath(), "a".getBytes());
        Files.write(new File(share, "mid/inner/deep.txt").toPath(), "d".getBytes());
        controller = Robolectric.buildActivity(Activity_http_ftp_server.class).setup();
        screen = controller.get();
    }

    private List<String> names() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < screen.fileAdapter.getCount(); i++) {
            // Renders row i with no recycled view and reads its name label, so the list follows
            // adapter order.
            list.add(((TextView) screen.fileAdapter.getView(i, null, screen.fileList).findViewById(R.id.tv_name)).getText().toString());
        }
        return list;
    }

    private void tap(String name) {
        screen.fileList.performItemClick(null, names().indexOf(name), 0);
    }

    private void pressInDialog(int id) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(id).performClick();
    }

    private List<String> sharedPaths() {
        // The next started activity is a chooser whose EXTRA_INTENT is the actual send; each
        // stream URI must come from the app's file provider authority.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<String> paths = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            assertEquals("com.norritec.httpfileserver.fileprovider", uri.getAuthority());
            paths.add(uri.getPath());
        }
        return paths;
    }

    @Test
    public void listShowsFoldersFirstThenFilesByName() {
        // Folders come first, then files, each group sorted by name.
        assertEquals(List.of("Beta", "mid", "Alpha.txt", "zeta.txt"), names());
    }

    @Test
    public void openFolderAndGoUp() {
        tap("mid");
        // The path label shows the folder relative to the share root, with a leading slash.
        assertEquals("/mid", screen.pathView.getText().toString());
        assertEquals(List.of("inner"), names());
        tap("inner");
        assertEquals(List.of("deep.txt"), names());
        screen.upButton.performClick();
        // Up goes back one level, from /mid/inner to /mid, and lists it again.
        assertEquals("/mid", screen.currentPath);
        assertEquals(List.of("inner"), names());
    }

    @Test
    public void upStopsAtShareFolder() {
        tap("Beta");
        screen.upButton.performClick();
        screen.upButton.performClick();
        // From /Beta one press reaches /; the second press stays at the share root instead of
        // going above it.
        assertEquals("/", screen.currentPath);
        assertEquals(List.of("Beta", "mid", "Alpha.txt", "zeta.txt"), names());
    }

    @Test
    public void foldersRemovedFromDiskShowEmptyAndShareNothing() {
        tap("mid");
        // The folder is removed from disk behind the screen; pause and resume make the screen list
        // it again, which gives an empty list rather than an error.
        android.support.v4.media.session.f_2.deleteRecursively(new File(share, "mid"));
        controller.pause().resume();
        assertEquals(List.of(), names());
        screen.upButton.performClick();
        // With mid gone the rows are Beta, Alpha.txt and zeta.txt, so the long press selects Beta
        // and the tap adds zeta.txt; Beta is then deleted, and the share holds zeta.txt alone.
        screen.fileList.getOnItemLongClickListener().onItemLongClick(screen.fileList, null, 0, 0);
        tap("zeta.txt");
        new File(share, "Beta").delete();
        screen.shareButton.performClick();
        List<String> paths = sharedPaths();
        assertEquals(1, paths.size());
        assertTrue(paths.get(0).endsWith("/zeta.txt"));
    }

    @Test
    public void selectAllThenShareSendsEveryFile() {
        screen.selectionButton.performClick();
        // Select all in the selection dialog turns on selection mode, shown as the action bar
        // subtitle.
        pressInDialog(R.id.btn_sel_all);
        assertEquals(screen.getString(R.string.selection_mode), screen.getSupportActionBar().getSubtitle());
        screen.shareButton.performClick();
        List<String> paths = sharedPaths();
        // All three files of the tree are sent, with folders expanded into their files: deep.txt
        // from mid/inner first, then Alpha.txt.
        assertEquals(3, paths.size());
        assertTrue(paths.get(0).endsWith("/mid/inner/deep.txt"));
        assertTrue(paths.get(1).endsWith("/Alpha.txt"));
    }

    @Test
    public void longPressThenTapsSelectRowsAndAFolderIsExpanded() {
        // Row 1 is mid, which the long press selects; in selection mode a tap on the folder Beta
        // does not open it, so currentPath keeps its initial empty value, and the share holds mid
        // expanded to deep.txt plus zeta.txt.
        screen.fileList.getOnItemLongClickListener().onItemLongClick(screen.fileList, null, 1, 0);
        tap("zeta.txt");
        tap("Beta");
        tap("Beta");
        assertEquals("", screen.currentPath);
        screen.shareButton.performClick();
        List<String> paths = sharedPaths();
        assertEquals(2, paths.size());
        assertTrue(paths.get(0).endsWith("/mid/inner/deep.txt"));
        assertTrue(paths.get(1).endsWith("/zeta.txt"));
        // Back while in selection mode leaves selection mode and clears the subtitle instead of
        // finishing the activity.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        assertFalse(screen.selectionMode);
        assertEquals("", screen.getSupportActionBar().getSubtitle());
    }

    @Test
    public void deleteAfterConfirmationRemovesFilesAndFolders() {
        screen.fileList.getOnItemLongClickListener().onItemLongClick(screen.fileList, null, 1, 0);
        tap("zeta.txt");
        // Nothing is deleted until the positive button of the confirmation dialog is pressed.
        screen.deleteButton.performClick();
        assertTrue(new File(share, "mid").exists());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the looper is idled, mid is gone with its contents, zeta.txt is gone, and the list
        // shows Beta and Alpha.txt.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(share, "mid").exists());
        assertFalse(new File(share, "zeta.txt").exists());
        assertEquals(List.of("Beta", "Alpha.txt"), names());
    }

    @Test
    public void addCopiesPickedContentIntoCurrentFolder() throws Exception {
        tap("Beta");
        Uri uri = Uri.parse("content://docs.test/document/picked.txt");
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("picked".getBytes()));
        // The add menu starts ACTION_OPEN_DOCUMENT for a result; feeding back the registered
        // content URI makes the screen copy it into the open folder Beta.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Polls up to 200 times at 20 ms, about four seconds, idling the main looper each time, so
        // work on other threads and the list refresh can finish.
        for (int i = 0; i < 200 && !names().contains("picked.txt"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("picked.txt"), names());
        assertEquals("picked", new String(Files.readAllBytes(new File(share, "Beta/picked.txt").toPath())));
    }
}
