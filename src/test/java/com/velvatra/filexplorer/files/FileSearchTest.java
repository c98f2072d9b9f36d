/*
 * Robolectric tests of the search screen, opened from the main screen's search icon, run over real
 * files written under external storage. Each test waits until the scan has finished, then types
 * into et_search and compares the filtered arrList with the full phoneFiles list. The helpers make
 * and names are package-level and static, so FavouritesTest imports and reuses them. Asynchronous
 * steps are awaited with StorageBrowserTest.waitFor.
 */
package com.velvatra.filexplorer.files;

import static com.velvatra.filexplorer.files.StorageBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search from the main screen's search icon: find files by name across storage, then act on them. */
@RunWith(RobolectricTestRunner.class)
public class FileSearchTest {
    /**
     * Grants all-files access before each test so that the scan started by the search screen can
     * list the files written here.
     */
    @Before
    public void storage() {
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
    }

    /** A real file under external storage whose bytes are its path. */
    static File make(String path) throws IOException {
        // path is relative to external storage. mkdirs creates every missing folder, for example
        // a/b/c, and the file's bytes are its own path, so no test file is empty.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(path.getBytes());
        }
        return file;
    }

    /** The file names of a screen's rows, sorted. */
    static List<String> names(ArrayList<?> rows) {
        // Throws ClassCastException if a row is not a phoneStorageFiles. Sorting afterwards makes
        // each comparison independent of the order the screen produced.
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            names.add(((phoneStorageFiles) row).getStorage_fileName());
        }
        Collections.sort(names);
        return names;
    }

    private File_Search_Activity openSearch() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(File_Search_Activity.class.getName(), started.getComponent().getClassName());
        File_Search_Activity search = Robolectric.buildActivity(File_Search_Activity.class, started).setup().get();
        // Both conditions are needed: the loader being hidden, and at least one scanned file. Text
        // set after that filters a list that is already filled.
        waitFor(() -> search.pb_loader.getVisibility() == View.GONE && !search.phoneFiles.isEmpty());
        return search;
    }

    @Test
    public void typedNameFindsNestedFilesAndDeleteRemovesOne() throws Exception {
        // The two report files sit at different depths and differ in case, so the expected results
        // check both recursion and case-insensitive matching.
        File report = make("Download/work/2024/report_march.txt");
        File deepReport = make("Documents/a/b/c/Final-REPORT.pdf");
        make("Music/song.mp3");
        make("Documents/notes.txt");
        // This file matches "report" but sits in a dot-folder, and the expected results below do
        // not include it.
        make(".hidden/report_secret.txt");

        File_Search_Activity search = openSearch();
        search.et_search.setText("report");
        // For example, "report" finds both Final-REPORT.pdf and report_march.txt, but not
        // song.mp3, notes.txt or the file under .hidden.
        assertEquals(List.of("Final-REPORT.pdf", "report_march.txt"), names(search.arrList));

        // long press starts selection; the bar's delete asks, and its delete button deletes
        waitFor(() -> search.rev_data.findViewHolderForAdapterPosition(0) != null);
        // row is 0 or 1, whichever row holds report_march.txt, because arrList order is not fixed
        // by the test.
        int row = search.arrList.get(0).getFile_storage_Path().equals(report.getPath()) ? 0 : 1;
        search.rev_data.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        // Both the selection bar and the confirm dialog have a view with id lin_delete. The first
        // click opens the dialog, and the second, made on the dialog's own view, deletes.
        search.findViewById(R.id.lin_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.lin_delete).performClick();
        // Deletion runs in the background, so wait until the file is gone and the filtered list
        // has shrunk from 2 to 1.
        waitFor(() -> !report.exists() && search.arrList.size() == 1);

        assertTrue(deepReport.exists());
        assertEquals(List.of("Final-REPORT.pdf"), names(search.arrList));
        // The deleted file also leaves the full scanned list, so clearing the query later cannot
        // bring it back.
        assertFalse(names(search.phoneFiles).contains("report_march.txt"));
    }

    @Test
    public void emptyQueryShowsEveryFileAndTheSearchKeyAsksForAName() throws Exception {
        make("Download/one.txt");
        make("Pictures/trip/two.pdf");

        File_Search_Activity search = openSearch();
        search.et_search.setText("two");
        assertEquals(List.of("two.pdf"), names(search.arrList));
        // Clearing the query restores the full list: arrList must then equal phoneFiles.
        search.et_search.setText("");
        assertEquals(names(search.phoneFiles), names(search.arrList));
        // At least 2, since both files made here are listed; the scan may find others as well.
        assertTrue(search.arrList.size() >= 2);

        // Pressing the search key with an empty field shows the enter-a-name toast instead of
        // searching.
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.toast_enter_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResultOpensByItsType() throws Exception {
        File pdf = make("Documents/manual.pdf");

        File_Search_Activity search = openSearch();
        search.et_search.setText("manual");
        waitFor(() -> search.rev_data.findViewHolderForAdapterPosition(0) != null);
        // Clicking the single matching row opens manual.pdf.
        search.rev_data.findViewHolderForAdapterPosition(0).itemView.performClick();

        // no viewer of the app's own takes a pdf: it goes to a chooser with a content uri
        Intent chooser = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The content uri is checked only by its ending, the file name. Its authority is not
        // checked here.
        assertTrue(view.getData().toString().endsWith(pdf.getName()));
    }
}
