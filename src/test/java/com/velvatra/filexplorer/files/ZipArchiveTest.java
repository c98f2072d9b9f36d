/*
 * Drives the zip workflow end to end under Robolectric: it builds a small tree in external storage
 * and compresses part of it from the storage browser. It then finds the archive on the Zip screen
 * through FakeMediaStore, opens and extracts it, and deletes it. A second test builds an archive
 * whose entry names lead out of the extraction folder and checks that nothing of it is written.
 * Row selection, name listing and polling for background work come from StorageBrowserTest. The
 * @Before step grants all-files access and installs FakeMediaStore, and both tests depend on it.
 */
package com.velvatra.filexplorer.files;

import static com.velvatra.filexplorer.files.StorageBrowserTest.names;
import static com.velvatra.filexplorer.files.StorageBrowserTest.row;
import static com.velvatra.filexplorer.files.StorageBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Compress on the storage browser, the archive on the Zip screen, opened and extracted. */
@RunWith(RobolectricTestRunner.class)
public class ZipArchiveTest {
    /**
     * The TestTree folder, rebuilt before each test; archives and extracted folders are written
     * inside it.
     */
    File root;

    @Before
    public void makeTree() throws IOException {
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        root = new File(Environment.getExternalStorageDirectory(), "TestTree");
        new File(root, "sub").mkdirs();
        StorageBrowserTest.write(new File(root, "a.txt"), 10);
        StorageBrowserTest.write(new File(root, "b.txt"), 300);
        // c.txt sits in a subfolder so the archive holds a nested entry as well as top-level
        // files.
        StorageBrowserTest.write(new File(root, "sub/c.txt"), 20);
        // Installed here so the rows added later to the content resolver are the ones the Zip
        // screen's query returns.
        FakeMediaStore.install();
    }

    @Test
    public void compressListOpenExtract() throws IOException, InterruptedException {
        // Compress two files and a folder from the storage browser.
        All_File_Storage_Activity storage = StorageBrowserTest.openInternal();
        // The folder row is taken with the flag false and a.txt with true; the count of 3 below
        // shows that the later false taps added b.txt and sub to that selection.
        row(storage, "TestTree", false);
        row(storage, "a.txt", true);
        row(storage, "b.txt", false);
        row(storage, "sub", false);
        assertEquals(3, storage.selectedCount);
        storage.compressLayout.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edt_cname)).setText("pack");
        name.findViewById(R.id.lin_ok).performClick();
        File zip = new File(root, "pack.zip");
        // Compression runs off the main thread, so the test polls until the file is written and
        // the progress dialog has closed before reading the listing.
        waitFor(() -> zip.exists() && !storage.progressDialog.isShowing());
        assertTrue(names(storage).contains("pack.zip"));

        // The Zip screen lists it (MediaStore knows the file), newest first as the default sort.
        long day = TimeUnit.DAYS.toMillis(1);
        // These dates put older.zip two days and old.zip one day before pack.zip, so newest first
        // gives pack, old, older.
        FakeMediaStore.addFile("Download/older.zip").setLastModified(zip.lastModified() - 2 * day);
        FakeMediaStore.addFile("Download/old.zip").setLastModified(zip.lastModified() - day);
        // Only a row whose _data is the archive's path lets the Zip screen's MediaStore query find
        // pack.zip.
        ContentValues row = new ContentValues();
        row.put("_data", zip.getPath());
        storage.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lin_zip).performClick();
        Intent zipScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(File_Zip_Activity.class.getName(), zipScreen.getComponent().getClassName());
        File_Zip_Activity zips = Robolectric.buildActivity(File_Zip_Activity.class, zipScreen).setup().get();
        // The loader is hidden once the background query has filled fileList.
        waitFor(() -> zips.loader.getVisibility() == View.GONE);
        List<String> listed = new ArrayList<>();
        for (Object item : zips.fileList) {
            listed.add(((phoneStorageFiles) item).getStorage_fileName());
        }
        assertEquals(List.of("pack.zip", "old.zip", "older.zip"), listed);

        // A tap on its row opens it: its entries are listed.
        tapRow(zips.recyclerView, 0);
        // The Zip screen may start the open screen with or without a result, so the test accepts
        // either form.
        Intent open = shadowOf(zips).getNextStartedActivity();
        if (open == null) {
            open = shadowOf(zips).getNextStartedActivityForResult().intent;
        }
        assertEquals(File_Open_Zip_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(zip.getPath(), open.getStringExtra("ZipPath"));
        File_Open_Zip_Activity opened = Robolectric.buildActivity(File_Open_Zip_Activity.class, open).setup().get();
        // fileAdapter stays null until the archive's entries have been read.
        waitFor(() -> opened.fileAdapter != null);
        List<String> entries = new ArrayList<>();
        for (Object item : opened.itemList) {
            entries.add(((phoneStorageFiles) item).getStorage_fileName());
        }
        // containsAll rather than equality, so other rows in the listing do not fail the test; the
        // message prints what was listed.
        assertTrue(entries.toString(), entries.containsAll(List.of("a.txt", "b.txt", "sub")));

        // Extract: a folder named after the archive beside it, with the same bytes.
        opened.findViewById(R.id.btn_extract).performClick();
        // Extraction ends by finishing the activity, which marks that the files are written.
        waitFor(opened::isFinishing);
        File out = new File(root, "pack");
        assertTrue(out.isDirectory());
        // find searches at any depth, so the check holds whether or not the sub folder is kept in
        // the output.
        assertSameBytes(new File(root, "a.txt"), find(out, "a.txt"));
        assertSameBytes(new File(root, "b.txt"), find(out, "b.txt"));
        assertSameBytes(new File(root, "sub/c.txt"), find(out, "c.txt"));

        // Extract again with one entry chosen: Replace keeps the folder that is there.
        File_Open_Zip_Activity again = Robolectric.buildActivity(File_Open_Zip_Activity.class, open).setup().get();
        waitFor(() -> again.fileAdapter != null);
        again.findViewById(R.id.rel_check_all).performClick();
        tapRow(again.dataRecycler, 0);
        again.findViewById(R.id.btn_extract).performClick();
        // The output folder pack already exists, so extraction asks what to do with it; Replace is
        // chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_replace).performClick();
        assertSameBytes(new File(root, "a.txt"), find(out, "a.txt"));

        // Delete the first archive on the Zip screen: the row that moves up leaves selection mode.
        zips.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        zips.deleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_delete).performClick();
        // The worker removes rows from the adapter's own list: the screen is not laid out (the
        // main looper not run) until it is done with it.
        for (int i = 0; i < 500 && zips.fileList.size() != 2; i++) {
            Thread.sleep(10);
        }
        // Once the size reads 2, the worker may still be using the list, so a short pause comes
        // before waitFor lets the main looper run.
        Thread.sleep(200);
        waitFor(() -> zips.fileList.size() == 2 && !zips.progressDialog.isShowing());
        assertFalse(zip.exists());
        // old.zip has moved up to row 0 and must not inherit the deleted row's selection flag.
        assertFalse(((phoneStorageFiles) zips.fileList.get(0)).isIs_select_Visible());
    }

    @Test
    public void entryClimbingOutOfTheTargetIsRefused() throws IOException {
        File zip = new File(root, "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Extracting into root/evil, this name resolves through inner/.. and .. to
            // root/escaped.txt, outside the target.
            out.putNextEntry(new ZipEntry("inner/../../escaped.txt"));
            out.write("outside".getBytes());
            out.closeEntry();
            // A top-level entry named only of dots: the listing still runs.
            out.putNextEntry(new ZipEntry("../x"));
            out.write("outside".getBytes());
            out.closeEntry();
            out.putNextEntry(new ZipEntry("inside.txt"));
            out.write("inside".getBytes());
            out.closeEntry();
        }
        // Opened from the storage browser, as a tap on a zip row does.
        All_File_Storage_Activity storage = StorageBrowserTest.openInternal();
        row(storage, "TestTree", false);
        // With the flag false, the tap on a zip row starts the open screen for a result.
        row(storage, "evil.zip", false);
        Intent open = shadowOf(storage).getNextStartedActivityForResult().intent;
        File_Open_Zip_Activity opened = Robolectric.buildActivity(File_Open_Zip_Activity.class, open).setup().get();
        waitFor(() -> opened.fileAdapter != null);
        opened.findViewById(R.id.btn_extract).performClick();
        waitFor(opened::isFinishing);
        assertFalse(new File(root, "escaped.txt").exists());
        assertFalse(new File(root, "x").exists());
        // Even the harmless entry is absent: the test expects the whole extraction to be refused,
        // not only the bad entries skipped.
        assertFalse(new File(root, "evil/inside.txt").exists());
    }

    /**
     * A Robolectric view is never laid out on its own, so without this measure and layout,
     * findViewHolderForAdapterPosition returns null. The list is 1080 by 4000 pixels so that the
     * first rows are bound.
     */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Depth first, and a child's own name is checked before its contents are searched; it returns
     * the first match, or null when nothing matches or listFiles gives null.
     */
    static File find(File folder, String name) {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.getName().equals(name)) {
                    return child;
                }
                File found = child.isDirectory() ? find(child, name) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void assertSameBytes(File expected, File actual) throws IOException {
        // A missing file fails with a message naming it, before readAllBytes is reached.
        assertNotNull(expected.getName() + " not extracted", actual);
        assertTrue(Arrays.equals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(actual.toPath())));
    }
}
