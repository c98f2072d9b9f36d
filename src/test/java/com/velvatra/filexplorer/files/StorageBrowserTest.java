/*
 * Builds a small tree under Robolectric's external storage, TestTree holding a.txt, b.txt, a
 * dot-file and folder sub with c.txt, and drives the storage browser that the main screen's
 * Internal tile starts. Each step acts through the screen's views, popup menus and dialogs, then
 * compares the screen's fileList and currentPath, or the files on disk, with what is expected.
 * Work that runs off the main thread is awaited with waitFor, which other test classes reuse. Copy
 * and move go through a second browser started for a result in CopyMove mode, whose result code is
 * then handed back to the first screen.
 */
package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Sort_Dialog;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The storage browser from the main screen's Internal tile, on a folder tree the test makes. */
@RunWith(RobolectricTestRunner.class)
public class StorageBrowserTest {
    /**
     * The tree's top folder, rebuilt before each test.
     */
    File root;

    @Before
    public void makeTree() throws IOException {
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        root = new File(Environment.getExternalStorageDirectory(), "TestTree");
        // sub must exist before c.txt is written into it.
        new File(root, "sub").mkdirs();
        // Sizes of 10, 300, 20 and 5 bytes differ, so a size sort can put b.txt (300) ahead of
        // a.txt (10).
        write(new File(root, "a.txt"), 10);
        write(new File(root, "b.txt"), 300);
        write(new File(root, "sub/c.txt"), 20);
        write(new File(root, ".hidden"), 5);
    }

    /**
     * Fills the file with a size-dependent byte pattern that wraps in the byte cast: for size 10
     * it writes 10, 17, 24 and so on; distinct contents let byte comparisons tell files apart.
     */
    static void write(File f, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) (i * 7 + size);
            }
            out.write(bytes);
        }
    }

    /**
     * Runs the main looper until the screen's worker threads have handed back their results: waits
     * up to about 10 s of real time, as the background threads, Glide and rx I/O run for real.
     */
    static void waitFor(BooleanSupplier done) {
        // At most 1000 rounds, each idling the looper 10 ms of virtual time and sleeping 10 ms of
        // real time; it stops at the first round where done is true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // The screen posts some completions with a short delay: the clock moves on too.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs anything already due, then a condition still false fails with "timed
        // out".
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Main screen, Internal tile: the storage browser it starts, with its first listing loaded. */
    static All_File_Storage_Activity openInternal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lin_internal).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(All_File_Storage_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("Internal", started.getStringExtra("type"));
        return start(started);
    }

    static All_File_Storage_Activity start(Intent intent) {
        All_File_Storage_Activity storage = Robolectric.buildActivity(All_File_Storage_Activity.class, intent).setup().get();
        // The loader going GONE marks the first listing as loaded.
        waitFor(() -> storage.loader.getVisibility() == View.GONE);
        return storage;
    }

    static List<String> names(All_File_Storage_Activity storage) {
        List<String> names = new ArrayList<>();
        // fileList order is taken as the adapter order, which row relies on to turn a name into a
        // position.
        for (phoneStorageFiles item : storage.fileList) {
            names.add(item.getStorage_fileName());
        }
        return names;
    }

    /** Taps (or long-presses) the row showing name, as the list's row holder passes it on. */
    static void row(All_File_Storage_Activity storage, String name, boolean longPress) {
        // indexOf returns -1 for a missing name, which fails with the current listing in the
        // message.
        int position = names(storage).indexOf(name);
        assertTrue(name + " not listed in " + names(storage), position >= 0);
        RecyclerView list = storage.dataRecyclerView;
        // Measuring and laying out at 1080 by 4000 px makes the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View rowView = list.findViewHolderForAdapterPosition(position).itemView;
        if (longPress) {
            rowView.performLongClick();
        } else {
            rowView.performClick();
        }
        // Runs what the tap posted before the caller checks the screen.
        ShadowLooper.idleMainLooper();
    }

    static void menu(int itemId) {
        // The latest popup is the one the preceding click showed; its listener is called directly
        // with the chosen item rather than by tapping the menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        ShadowLooper.idleMainLooper();
    }

    static Dialog typeName(int fieldId, String name) {
        // The latest dialog is the one the menu or button just opened; it is returned so the
        // caller can press its button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(fieldId);
        field.setText(name);
        return dialog;
    }

    @Test
    public void browseCreateHiddenSortFromInternalTile() {
        All_File_Storage_Activity storage = openInternal();
        // The browser opens on the external storage root.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), storage.currentPath);

        // Into TestTree, into sub, and back out with the path header following.
        row(storage, "TestTree", false);
        assertEquals(root.getPath(), storage.currentPath);
        // Two entries, the storage root and TestTree; going into sub and back leaves it at two
        // again.
        assertEquals(2, storage.pathStack.size());
        assertTrue(names(storage).containsAll(List.of("a.txt", "b.txt", "sub")));
        // Dot-files stay out of the listing until hidden files are turned on.
        assertFalse(names(storage).contains(".hidden"));
        row(storage, "sub", false);
        assertEquals(List.of("c.txt"), names(storage));
        storage.onBackPressed();
        assertEquals(root.getPath(), storage.currentPath);
        assertEquals(2, storage.pathStack.size());

        // Create folder: an empty name and an existing one are refused, a new one is made.
        storage.moreMainIcon.performClick();
        menu(R.id.menu_create_folder);
        // An empty name keeps the dialog open with the not-empty toast, and "sub", which exists,
        // keeps it open with the already-exists toast; only "made" creates the folder and closes
        // it.
        Dialog create = typeName(R.id.edt_rname, "");
        create.findViewById(R.id.btn_ok).performClick();
        assertEquals(storage.getString(R.string.toast_name_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isShowing());
        typeName(R.id.edt_rname, "sub");
        create.findViewById(R.id.btn_ok).performClick();
        assertEquals(storage.getString(R.string.lbl_alredy_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isShowing());
        typeName(R.id.edt_rname, "made");
        create.findViewById(R.id.btn_ok).performClick();
        assertFalse(create.isShowing());
        assertTrue(new File(root, "made").isDirectory());
        assertTrue(names(storage).contains("made"));

        // Into the new, empty folder: the empty view shows; back out.
        row(storage, "made", false);
        assertEquals(View.VISIBLE, storage.emptyView.getVisibility());
        storage.onBackPressed();
        assertEquals(View.GONE, storage.emptyView.getVisibility());

        // Hidden files on, then off again.
        storage.moreMainIcon.performClick();
        menu(R.id.menu_hidden);
        assertTrue(names(storage).contains(".hidden"));
        storage.moreMainIcon.performClick();
        menu(R.id.menu_hidden);
        assertFalse(names(storage).contains(".hidden"));

        // Sort by size, largest first, through the sort dialog; then by name.
        sortBy(storage, R.id.radio_Size_Asc, R.id.desc_radio);
        // Size descending puts b.txt (300 bytes) before a.txt (10 bytes).
        assertTrue(names(storage).indexOf("b.txt") < names(storage).indexOf("a.txt"));
        sortBy(storage, R.id.radio_Name_Asc, R.id.asc_radio);
        // By name ascending, folders and files come out in one alphabetical run here: a.txt,
        // b.txt, made, sub.
        assertEquals(List.of("a.txt", "b.txt", "made", "sub"), names(storage));
        // By date, newest first (code 5): a day apart each.
        long day = TimeUnit.DAYS.toMillis(1), now = System.currentTimeMillis();
        String[] oldestFirst = {"b.txt", "sub", "a.txt", "made"};
        for (int i = 0; i < oldestFirst.length; i++) {
            // (4 - i) days back gives b.txt 4, sub 3, a.txt 2 and made 1, so newest first is made,
            // a.txt, sub, b.txt.
            new File(root, oldestFirst[i]).setLastModified(now - (4 - i) * day);
        }
        sortBy(storage, R.id.radio_Time_Asc, R.id.desc_radio);
        assertEquals(List.of("made", "a.txt", "sub", "b.txt"), names(storage));

        // Favourite a.txt: its path joins the saved favourites.
        row(storage, "a.txt", true);
        // A long press selects the row and the bottom actions act on that selection; favourite
        // saves the file's full path.
        storage.favouriteLayout.performClick();
        assertTrue(File_Share_Pref_Manag.Fav_list_get(storage).contains(new File(root, "a.txt").getPath()));

        // Share b.txt: a chooser over SEND_MULTIPLE with the file's content URI.
        row(storage, "b.txt", true);
        storage.sendLayout.performClick();
        Intent chooser = shadowOf(storage).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // One stream for the one selected file, a content URI rather than a file path, ending in
        // b.txt.
        ArrayList<android.net.Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        assertEquals("content", streams.get(0).getScheme());
        assertTrue(streams.get(0).getPath().endsWith("b.txt"));
    }

    /**
     * Opens the sort dialog from the overflow menu, finds it among the fragments (the last match
     * wins), checks the type and order radio buttons by id and confirms with lin_done.
     */
    static void sortBy(All_File_Storage_Activity storage, int typeId, int orderId) {
        storage.moreMainIcon.performClick();
        menu(R.id.menu_sort);
        File_Sort_Dialog sort = null;
        for (androidx.fragment.app.Fragment f : storage.getSupportFragmentManager().getFragments()) {
            if (f instanceof File_Sort_Dialog) {
                sort = (File_Sort_Dialog) f;
            }
        }
        assertNotNull(sort);
        View view = sort.requireView();
        ((RadioButton) view.findViewById(typeId)).setChecked(true);
        ((RadioButton) view.findViewById(orderId)).setChecked(true);
        view.findViewById(R.id.lin_done).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void renameDeleteCopyMovePaste() throws IOException {
        All_File_Storage_Activity storage = openInternal();
        row(storage, "TestTree", false);

        // Rename a.txt: the same name is refused, a new one is taken.
        row(storage, "a.txt", true);
        // The long press shows the bottom action bar, whose more button opens the rename menu.
        assertEquals(View.VISIBLE, storage.bottomView.getVisibility());
        storage.moreLayout.performClick();
        menu(R.id.item_rename);
        Dialog rename = typeName(R.id.edt_rname, "a.txt");
        rename.findViewById(R.id.lin_ok).performClick();
        // Keeping the same name is refused with the already-exists toast, and a.txt stays on disk.
        assertEquals(storage.getString(R.string.lbl_alredy_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "a.txt").exists());
        row(storage, "a.txt", true);
        storage.moreLayout.performClick();
        menu(R.id.item_rename);
        rename = typeName(R.id.edt_rname, "renamed.txt");
        rename.findViewById(R.id.lin_ok).performClick();
        // Idled so the rename and the list refresh run before the disk and listing checks.
        ShadowLooper.idleMainLooper();
        assertFalse(new File(root, "a.txt").exists());
        assertTrue(new File(root, "renamed.txt").exists());
        assertTrue(names(storage).contains("renamed.txt"));

        // Copy renamed.txt into sub: the paste screen opens on internal storage, is browsed to
        // sub and pastes there; the source stays.
        row(storage, "renamed.txt", true);
        storage.copyLayout.performClick();
        paste(storage, "internal");
        // Copy leaves the source in place, and the copy in sub holds the same bytes.
        assertTrue(new File(root, "renamed.txt").exists());
        assertSameBytes(new File(root, "renamed.txt"), new File(root, "sub/renamed.txt"));

        // Move b.txt into sub: the source goes.
        byte[] before = java.nio.file.Files.readAllBytes(new File(root, "b.txt").toPath());
        row(storage, "b.txt", true);
        storage.moveLayout.performClick();
        paste(storage, "internal");
        assertFalse(new File(root, "b.txt").exists());
        assertTrue(java.util.Arrays.equals(before, java.nio.file.Files.readAllBytes(new File(root, "sub/b.txt").toPath())));
        assertFalse(names(storage).contains("b.txt"));

        // Delete the folder sub with all it holds, through the confirm dialog.
        row(storage, "sub", true);
        storage.deleteLayout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.lin_delete).performClick();
        // Deletion is awaited until sub is gone from both the disk and the list, and only then is
        // the toast checked.
        waitFor(() -> !new File(root, "sub").exists() && !names(storage).contains("sub"));
        assertEquals(storage.getString(R.string.toast_delete_sucess), ShadowToast.getTextOfLatestToast());
    }

    static void assertSameBytes(File expected, File actual) throws IOException {
        assertTrue(actual + " missing", actual.exists());
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(expected.toPath()),
                java.nio.file.Files.readAllBytes(actual.toPath())));
    }

    /**
     * Picks internal storage in the copy/move dialog; the paste screen it opens (CopyMove) is
     * browsed to TestTree/sub and pastes; its result reloads the first screen.
     */
    static void paste(androidx.fragment.app.FragmentActivity storage, String where) {
        // Idles first, so the copy/move dialog fragment the tap added is in the fragment manager
        // before findFragmentByTag.
        ShadowLooper.idleMainLooper();
        DialogFragment choose = (DialogFragment) storage.getSupportFragmentManager().findFragmentByTag("copy move dialog");
        assertNotNull(choose);
        choose.requireView().findViewById(R.id.btn_internal_storage).performClick();
        // The paste screen is started for a result, carrying type CopyMove and the chosen
        // storageType.
        Intent started = shadowOf(storage).getNextStartedActivityForResult().intent;
        assertEquals("CopyMove", started.getStringExtra("type"));
        assertEquals(where, started.getStringExtra("storageType"));
        All_File_Storage_Activity target = start(started);
        // The paste bar shows in CopyMove mode; the target is browsed to TestTree/sub before
        // pasting.
        assertEquals(View.VISIBLE, target.pasteOptionLayout.getVisibility());
        row(target, "TestTree", false);
        row(target, "sub", false);
        target.pasteLayout.performClick();
        // Done once the paste bar hides and the progress dialog has closed.
        waitFor(() -> target.pasteOptionLayout.getVisibility() == View.GONE && !target.progressDialog.isShowing());
        // Hands the paste screen's result code back to the first screen with no data, as the
        // system would on return, then idles so its reload runs.
        shadowOf(storage).receiveResult(started, shadowOf(target).getResultCode(), null);
        ShadowLooper.idleMainLooper();
    }
}
