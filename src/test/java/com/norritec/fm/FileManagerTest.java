/*
 * Creates files of chosen sizes with RandomAccessFile.setLength, either in the app's share folder
 * or in a "sizes" folder under the files directory, then opens fileManager_activity under
 * Robolectric and reads each row's name and size text straight from the list adapter. The first
 * test checks the row order, the item count shown for a folder, the size texts, and that tapping a
 * folder starts the same screen again with the folder's path in the "path" extra. The second test
 * checks where the size unit changes, at powers of 1024.
 */
package com.norritec.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file manager screen on the share folder. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    /**
     * Makes dir and any missing parents, then creates the file or resizes an existing one to
     * exactly size bytes, without writing any content.
     */
    private static void file(File dir, String name, long size) throws Exception {
        dir.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, name), "rw")) {
            f.setLength(size);
        }
    }

    /**
     * Builds a new row view with no view to recycle and reads the TextView with the given id, so
     * rows are checked without layout or scrolling.
     */
    private static String text(ListView lv, int row, int id) {
        View v = lv.getAdapter().getView(row, null, lv);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsShareFolderWithCountsAndSizesAndOpensFolder() throws Exception {
        // The screen opened without a path shows this folder, so the four-row count holds only if
        // nothing else is in it.
        File share = new File(((Myapp) RuntimeEnvironment.getApplication()).getSharePath());
        file(share, "b.txt", 1536);
        file(share, "A.pdf", 100);
        file(share, "c.zip", 3L * 1024 * 1024);
        file(new File(share, "zdir"), "x", 1);
        file(new File(share, "zdir"), "y", 1);

        fileManager_activity activity = Robolectric.buildActivity(fileManager_activity.class).setup().get();
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        // One folder and three files; the two files inside zdir are not counted at this level.
        assertEquals(4, lv.getAdapter().getCount());
        // Folders first, then files by name ignoring case.
        assertEquals("zdir", text(lv, 0, R.id.tv_filename2));
        // A folder's size column shows how many entries it holds instead of a byte size.
        assertEquals("2 items", text(lv, 0, R.id.tv_item));
        assertEquals("A.pdf", text(lv, 1, R.id.tv_filename2));
        // 100 is below 1024, so it stays a whole number of bytes.
        assertEquals("100 B", text(lv, 1, R.id.tv_item));
        // Row 2 is b.txt: 1536 / 1024 = 1.5 kB with one decimal. c.zip is 3 × 1024 × 1024 bytes,
        // which gives 3.0 MB.
        assertEquals("1.5 kB", text(lv, 2, R.id.tv_item));
        assertEquals("3.0 MB", text(lv, 3, R.id.tv_item));

        // A file row opens nothing; a folder row opens the folder.
        lv.performItemClick(null, 1, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Position 0 is zdir, because folders come first.
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        String sub = next.getStringExtra("path");
        assertEquals(new File(share, "zdir").getPath(), sub);

        // Starting the screen with the intent it sent lists zdir's two one-byte files.
        fileManager_activity inner = Robolectric.buildActivity(fileManager_activity.class, next).setup().get();
        ListView innerLv = (ListView) inner.findViewById(R.id.lv);
        assertEquals(2, innerLv.getAdapter().getCount());
        assertEquals("1 B", text(innerLv, 0, R.id.tv_item));
    }

    @Test
    public void sizeTextUsesBinaryUnits() throws Exception {
        // A separate folder holds only these three files, which keeps rows a, b and c in that
        // order.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sizes");
        file(dir, "a", 1023);
        file(dir, "b", 1024);
        file(dir, "c", 1024L * 1024 * 1024);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), fileManager_activity.class).putExtra("path", dir.getPath());
        fileManager_activity activity = Robolectric.buildActivity(fileManager_activity.class, intent).setup().get();
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        // The boundary: 1023 bytes stays in B, 1024 is exactly 1.0 kB, and 1024³ is 1.0 GB.
        assertEquals("1023 B", text(lv, 0, R.id.tv_item));
        assertEquals("1.0 kB", text(lv, 1, R.id.tv_item));
        assertEquals("1.0 GB", text(lv, 2, R.id.tv_item));
    }
}
