package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The documents screen from the main screen's tile: one tab a type, All for every type, rename and delete. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsByTypeTest {
    private static final String[] TABS = {"All", "PDF", "Word", "Excel", "PPT", "Text", "Xml"};

    /** MediaStore's files table: one row a path the test made. */
    public static class MediaFiles extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_data"});
            for (String path : paths) {
                rows.addRow(new Object[]{path});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        /** Writes a file of some bytes under external storage and lists it in the media store. */
        static File add(String relativePath) throws IOException {
            File file = new File(Environment.getExternalStorageDirectory(), relativePath);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("content of " + relativePath).getBytes());
            }
            paths.add(file.getPath());
            return file;
        }

        static void register() {
            paths.clear();
            Robolectric.buildContentProvider(MediaFiles.class).create(MediaStore.AUTHORITY);
        }
    }

    /** Starts the main screen and taps the tile with the given id; returns the screen it starts. */
    static Intent openFromMain(int tileId) {
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(tileId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Runs the main looper until the screen's background threads have handed back their results. */
    static void settle(Condition done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.holds(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    interface Condition {
        boolean holds();
    }

    /** The rows a list shows after layout. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString();
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        MediaFiles.register();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private All_file_Document_Activity docs;

    private Fragment tab(int position) {
        return docs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.doc_viewpager + ":" + position);
    }

    private RecyclerView list(int position) {
        return tab(position).getView().findViewById(R.id.rev_doc_data);
    }

    /** The names a tab lists, sorted; none while its empty view shows. */
    private List<String> shown(int position) {
        List<String> names = new ArrayList<>();
        if (list(position).getVisibility() == View.VISIBLE) {
            for (View row : rows(list(position))) {
                names.add(name(row));
            }
        }
        Collections.sort(names);
        return names;
    }

    private View row(int position, String name) {
        for (View row : rows(list(position))) {
            if (name.equals(name(row))) {
                return row;
            }
        }
        throw new AssertionError(name + " is not on " + TABS[position]);
    }

    private boolean loaded() {
        for (int i = 0; i < TABS.length; i++) {
            if (tab(i) == null || tab(i).getView() == null
                    || tab(i).getView().findViewById(R.id.pb_loader).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private void openDocuments() throws InterruptedException {
        Intent intent = openFromMain(R.id.lin_documents);
        assertEquals(All_file_Document_Activity.class.getName(), intent.getComponent().getClassName());
        docs = Robolectric.buildActivity(All_file_Document_Activity.class, intent).setup().get();
        settle(this::loaded);
        assertTrue("every tab loads", loaded());
        shadowOf(docs).clearNextStartedActivities();
    }

    private void addOneOfEachType() throws IOException {
        MediaFiles.add("Documents/Report.pdf");
        MediaFiles.add("Documents/Letter.docx");
        MediaFiles.add("Download/Budget.xlsx");
        MediaFiles.add("Download/Slides.pptx");
        MediaFiles.add("Notes.txt");
        MediaFiles.add("Documents/Config.xml");
        MediaFiles.add("DCIM/Photo.jpg");
    }

    @Test
    public void eachTabListsItsTypeAndAllListsEveryDocument() throws Exception {
        addOneOfEachType();
        openDocuments();

        for (int i = 0; i < TABS.length; i++) {
            assertEquals(TABS[i], String.valueOf(docs.tabLayout.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("Budget.xlsx", "Config.xml", "Letter.docx", "Notes.txt", "Report.pdf", "Slides.pptx"), shown(0));
        assertEquals(Collections.singletonList("Report.pdf"), shown(1));
        assertEquals(Collections.singletonList("Letter.docx"), shown(2));
        assertEquals(Collections.singletonList("Budget.xlsx"), shown(3));
        assertEquals(Collections.singletonList("Slides.pptx"), shown(4));
        assertEquals(Collections.singletonList("Notes.txt"), shown(5));
        assertEquals(Collections.singletonList("Config.xml"), shown(6));

        // A tap on a row asks which app opens the file.
        docs.tabLayout.getTabAt(1).select();
        row(1, "Report.pdf").performClick();
        Intent chooser = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void emptyStorageShowsEveryTabEmpty() throws Exception {
        MediaFiles.add("DCIM/Photo.jpg");
        openDocuments();
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(TABS[i], View.VISIBLE, tab(i).getView().findViewById(R.id.lin_view_empty).getVisibility());
            assertTrue(shown(i).isEmpty());
        }
    }

    @Test
    public void renameOnTheWordTabShowsOnAll() throws Exception {
        addOneOfEachType();
        openDocuments();

        docs.tabLayout.getTabAt(2).select();
        row(2, "Letter.docx").performLongClick();
        assertEquals(View.VISIBLE, docs.selectedLayout.getVisibility());
        tab(2).getView().findViewById(R.id.lin_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_rename));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edt_rname);
        assertEquals("Letter.docx", input.getText().toString());
        input.setText("Cover letter.docx");
        dialog.findViewById(R.id.lin_ok).performClick();
        settle(() -> shown(0).contains("Cover letter.docx"));

        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        assertTrue(new File(documents, "Cover letter.docx").exists());
        assertFalse(new File(documents, "Letter.docx").exists());
        assertEquals(Collections.singletonList("Cover letter.docx"), shown(2));
        assertEquals(Arrays.asList("Budget.xlsx", "Config.xml", "Cover letter.docx", "Notes.txt", "Report.pdf", "Slides.pptx"), shown(0));
    }

    @Test
    public void deleteOnAllRemovesTheFileFromAllAndItsTab() throws Exception {
        addOneOfEachType();
        openDocuments();

        row(0, "Slides.pptx").performLongClick();
        tab(0).getView().findViewById(R.id.lin_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lin_delete).performClick();
        settle(() -> !shown(0).contains("Slides.pptx"));

        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/Slides.pptx").exists());
        assertEquals(Arrays.asList("Budget.xlsx", "Config.xml", "Letter.docx", "Notes.txt", "Report.pdf"), shown(0));
        assertTrue(shown(4).isEmpty());
        assertEquals(View.VISIBLE, tab(4).getView().findViewById(R.id.lin_view_empty).getVisibility());
        assertEquals(Collections.singletonList("Budget.xlsx"), shown(3));
    }
}
