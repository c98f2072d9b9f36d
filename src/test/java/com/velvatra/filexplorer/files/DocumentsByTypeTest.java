/*
 * Tests the documents screen reached from the main screen's tile. A ViewPager holds seven tabs,
 * named in TABS; All lists every document, and the others list one type each. Files are written
 * and listed in a fake media store before the screen opens. openDocuments waits until every tab's
 * fragment has a view and a hidden loader. After that, tests read a tab's rows by laying its
 * RecyclerView out by hand. They check each tab's contents and the open-with chooser, and that
 * selection still works after a recreate. They also check that a rename on one tab shows on All,
 * and that a delete on All clears the type's tab.
 */
package com.velvatra.filexplorer.files;

import static com.velvatra.filexplorer.files.StorageBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The documents screen from the main screen's tile: one tab a type, All for every type, rename and delete. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsByTypeTest {
    /**
     * Order matches the pager's positions: index i is both the expected title of tab i and the
     * name used in assertion messages.
     */
    private static final String[] TABS = {"All", "PDF", "Word", "Excel", "PPT", "Text", "Xml"};

    /** Starts the main screen and taps the tile with the given id; returns the screen it starts. */
    static Intent openFromMain(int tileId) {
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears anything MainActivity started during setup, so the next started activity is the
        // one the tile click causes.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(tileId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The rows a list shows after layout. */
    static List<View> rows(RecyclerView list) {
        // A fixed 1080 by 4000 pixel measure and layout makes the RecyclerView bind children
        // without a window. Only rows that fit in 4000 pixels are returned, which covers the short
        // lists used here.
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
        FakeMediaStore.install();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private All_file_Document_Activity docs;
    private ActivityController<All_file_Document_Activity> docsController;

    private Fragment tab(int position) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // which is how a tab's fragment is found without touching the adapter.
        return docs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.doc_viewpager + ":" + position);
    }

    private RecyclerView list(int position) {
        return tab(position).getView().findViewById(R.id.rev_doc_data);
    }

    /** The names a tab lists, sorted; none while its empty view shows. */
    private List<String> shown(int position) {
        List<String> names = new ArrayList<>();
        // A hidden list counts as showing nothing, even if its adapter still holds rows.
        if (list(position).getVisibility() == View.VISIBLE) {
            for (View row : rows(list(position))) {
                names.add(name(row));
            }
        }
        // Sorted so assertions do not depend on the order the screen chooses.
        Collections.sort(names);
        return names;
    }

    private View row(int position, String name) {
        for (View row : rows(list(position))) {
            if (name.equals(name(row))) {
                return row;
            }
        }
        // The message names the tab, for example "Letter.docx is not on Word".
        throw new AssertionError(name + " is not on " + TABS[position]);
    }

    private boolean loaded() {
        for (int i = 0; i < TABS.length; i++) {
            // Loaded only when all seven tab fragments exist, have views, and have hidden their
            // pb_loader. A tab not yet created makes this false rather than throwing.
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
        docsController = Robolectric.buildActivity(All_file_Document_Activity.class, intent).setup();
        docs = docsController.get();
        waitFor(this::loaded);
        assertTrue("every tab loads", loaded());
        // Clears starts made while loading, so a test's next getNextStartedActivity is the one its
        // own tap caused.
        shadowOf(docs).clearNextStartedActivities();
    }

    private void addOneOfEachType() throws IOException {
        FakeMediaStore.addFile("Documents/Report.pdf");
        FakeMediaStore.addFile("Documents/Letter.docx");
        FakeMediaStore.addFile("Download/Budget.xlsx");
        FakeMediaStore.addFile("Download/Slides.pptx");
        // Notes.txt sits at the storage root, outside any folder, and must still be listed.
        FakeMediaStore.addFile("Notes.txt");
        FakeMediaStore.addFile("Documents/Config.xml");
        // The photo is not a document; no tab should list it.
        FakeMediaStore.addFile("DCIM/Photo.jpg");
    }

    @Test
    public void eachTabListsItsTypeAndAllListsEveryDocument() throws Exception {
        addOneOfEachType();
        openDocuments();

        for (int i = 0; i < TABS.length; i++) {
            assertEquals(TABS[i], String.valueOf(docs.tabLayout.getTabAt(i).getText()));
        }
        // All holds the six documents and leaves out Photo.jpg.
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

        // Recreated, as after a rotation, the Excel and PPT tabs still select.
        docs = docsController.recreate().get();
        waitFor(this::loaded);
        row(3, "Budget.xlsx").performLongClick();
        assertEquals(View.VISIBLE, docs.selectedLayout.getVisibility());
        row(4, "Slides.pptx").performLongClick();
        assertEquals(View.VISIBLE, docs.selectedLayout.getVisibility());
    }

    @Test
    public void emptyStorageShowsEveryTabEmpty() throws Exception {
        // Only a non-document file exists, so every tab must show its empty view.
        FakeMediaStore.addFile("DCIM/Photo.jpg");
        openDocuments();
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(TABS[i], View.VISIBLE, tab(i).getView().findViewById(R.id.lin_view_empty).getVisibility());
            assertTrue(shown(i).isEmpty());
        }
    }

    @Test
    public void renameOnTheWordTabShowsOnAll() throws Exception {
        addOneOfEachType();
        // A second Text file, so the Text tab holds two rows for the chosen-row check below.
        FakeMediaStore.addFile("Documents/Todo.txt");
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
        // The rename is done on the Word tab but awaited on All (tab 0), so it must reach the
        // other tab.
        waitFor(() -> shown(0).contains("Cover letter.docx"));

        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        assertTrue(new File(documents, "Cover letter.docx").exists());
        assertFalse(new File(documents, "Letter.docx").exists());
        assertEquals(Collections.singletonList("Cover letter.docx"), shown(2));
        assertEquals(Arrays.asList("Budget.xlsx", "Config.xml", "Cover letter.docx", "Notes.txt", "Report.pdf", "Slides.pptx", "Todo.txt"), shown(0));

        // On the Text tab, Details and Rename act on the chosen row, here the second.
        docs.tabLayout.getTabAt(5).select();
        View second = rows(list(5)).get(1);
        String chosen = name(second);
        String other = name(rows(list(5)).get(0));
        second.performLongClick();
        tab(5).getView().findViewById(R.id.lin_more).performClick();
        StorageBrowserTest.menu(R.id.item_details);
        assertEquals(chosen, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        tab(5).getView().findViewById(R.id.lin_more).performClick();
        StorageBrowserTest.menu(R.id.item_rename);
        dialog = ShadowDialog.getLatestDialog();
        input = dialog.findViewById(R.id.edt_rname);
        assertEquals(chosen, input.getText().toString());
        input.setText("Done.txt");
        // This rename dialog is confirmed with lin_done, not lin_ok as on the Word tab.
        dialog.findViewById(R.id.lin_done).performClick();
        waitFor(() -> shown(5).contains("Done.txt"));
        assertEquals(Arrays.asList("Done.txt", other), shown(5));
    }

    @Test
    public void deleteOnAllRemovesTheFileFromAllAndItsTab() throws Exception {
        addOneOfEachType();
        openDocuments();
        // The tab that a rotation leaves behind hears no more of the bus.
        RecyclerView leftPpt = list(4);
        docs = docsController.recreate().get();
        waitFor(this::loaded);

        row(0, "Slides.pptx").performLongClick();
        tab(0).getView().findViewById(R.id.lin_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lin_delete).performClick();
        // The delete is made on All, and the later asserts check it reached the PPT tab (4) but
        // left Excel (3) alone.
        waitFor(() -> !shown(0).contains("Slides.pptx"));

        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/Slides.pptx").exists());
        assertEquals(Arrays.asList("Budget.xlsx", "Config.xml", "Letter.docx", "Notes.txt", "Report.pdf"), shown(0));
        assertTrue(shown(4).isEmpty());
        assertEquals(View.VISIBLE, tab(4).getView().findViewById(R.id.lin_view_empty).getVisibility());
        assertEquals(Collections.singletonList("Budget.xlsx"), shown(3));
        assertEquals("Slides.pptx", name(rows(leftPpt).get(0)));
    }
}
