/*
 * Robolectric tests of the images screen, opened from the main screen's images tile, over rows in
 * FakeMediaStore with the RxJava io scheduler made immediate. The list groups images by day behind
 * header items. Tapping an image opens Image_view_Activity, whose delete removes the file, its
 * viewer entry and its list row, and whose share goes through the FileProvider. Views are laid out
 * by hand with layOut so that RecyclerView rows exist before they are clicked.
 */
package com.velvatra.filexplorer.files;

import static com.velvatra.filexplorer.files.StorageBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.Image_service.Fatch_Image_Service;
import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.activity.Image_view_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.pojo_class.Image_Date_Title;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Images: the main screen's tile, the list grouped by day, the viewer and its delete and share. */
@RunWith(RobolectricTestRunner.class)
public class ImagesScreenTest {
    /**
     * One day in seconds.
     */
    private static final long DAY = 86400L;
    /**
     * Two hours into day 20000, so TODAY + 60 is the same day and TODAY - DAY is the day before.
     */
    private static final long TODAY = 20000L * DAY + 7200;

    private File a;
    private File b;
    private File old;

    @Before
    public void setUp() throws Exception {
        // Makes the scan run on the calling thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        // Static fields outlive a single test. Clearing imageMap keeps one test's scan result from
        // carrying over into another.
        Fatch_Image_Service.imageMap = null;
        FakeMediaStore.install();
        a = FakeMediaStore.file("DCIM/a.jpg", 10);
        b = FakeMediaStore.file("Pictures/b.jpg", 20);
        old = FakeMediaStore.file("DCIM/old.jpg", 30);
        File empty = FakeMediaStore.file("DCIM/empty.jpg", 0);
        Uri images = MediaStore.Images.Media.getContentUri("external");
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.insert(images, FakeMediaStore.row(a, TODAY));
        resolver.insert(images, FakeMediaStore.row(b, TODAY + 60));
        resolver.insert(images, FakeMediaStore.row(old, TODAY - DAY));
        // A zero-byte file with today's date, which the expected lists below leave out.
        resolver.insert(images, FakeMediaStore.row(empty, TODAY));
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * A RecyclerView creates view holders only after measure and layout. This lays the view out at
     * an exact 1080 x 1920 so that the first rows get bound.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private All_File_ImageActivity openImages() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lin_images).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(All_File_ImageActivity.class.getName(), intent.getComponent().getClassName());
        All_File_ImageActivity screen = Robolectric.buildActivity(All_File_ImageActivity.class, intent).setup().get();
        // The adapter is set once loading ends, so wait for it before reading items.
        waitFor(() -> screen.adapter != null);
        return screen;
    }

    @Test
    public void tileListsImagesByDayAndTheViewerPagesDeletesAndShares() throws Exception {
        All_File_ImageActivity screen = openImages();

        // two day headers, each followed by its images; the empty file is left out
        assertEquals(5, screen.items.size());
        // Expected items: [today header, b.jpg, a.jpg, yesterday header, old.jpg]. The header at 0
        // lists the 2 images from today.
        assertTrue(screen.items.get(0) instanceof Image_Date_Title);
        assertEquals(2, ((Image_Date_Title) screen.items.get(0)).getImage_list().size());
        assertTrue(screen.items.get(3) instanceof Image_Date_Title);
        assertEquals(old.getPath(), ((Images_Pojo) screen.items.get(4)).getPhoto_Path());

        // tap the first image of today: the viewer opens on it
        RecyclerView grid = screen.recyclerView;
        // The grid was never laid out by the activity under Robolectric, so layOut is needed
        // before any holder can be found.
        layOut(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Image_view_Activity.class.getName(), open.getComponent().getClassName());
        // The pos extra is 0, not the adapter position 1, because it counts images only and the
        // header at adapter position 0 is skipped.
        assertEquals(0, open.getIntExtra("pos", -1));
        String first = ((Images_Pojo) screen.items.get(1)).getPhoto_fileName();
        String second = ((Images_Pojo) screen.items.get(2)).getPhoto_fileName();
        Image_view_Activity viewer = Robolectric.buildActivity(Image_view_Activity.class, open).setup().get();
        // The viewer receives the 3 images without the headers, in list order.
        assertEquals(3, viewer.getImageList().size());
        assertEquals(first, viewer.getTvTitle().getText().toString());

        // page to the next one
        viewer.getVpImage().setCurrentItem(1);
        // Runs the pending page-change work so the title updates to the second image.
        ShadowLooper.idleMainLooper();
        assertEquals(second, viewer.getTvTitle().getText().toString());

        // share it through the FileProvider
        viewer.getLinShare().performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // The authority is the package name followed by ".provider".
        assertEquals(viewer.getPackageName() + ".provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith(second));

        // delete it: the file goes, and so does its entry in the viewer and in the list
        File shown = new File(viewer.getImageList().get(1).getPhoto_Path());
        // The third name is saved before the delete, because the viewer's list shifts down
        // afterwards.
        String third = viewer.getImageList().get(2).getPhoto_fileName();
        viewer.getLinDelete().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.lin_delete).performClick();
        // Runs the work posted by the confirm click before the results are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(shown.exists());
        assertEquals(2, viewer.getImageList().size());
        // The viewer stays open because 2 images remain.
        assertFalse(viewer.isFinishing());
        // the viewer shows, names and acts on the image that followed
        assertEquals(1, viewer.getVpImage().getCurrentItem());
        // After the delete, index 1 holds the image that was third, and the title and position
        // follow it.
        assertEquals(third, viewer.getTvTitle().getText().toString());
        assertEquals(1, viewer.getPosition());
        // The list goes from 5 to 4 items. Today's header stays, because one image from today
        // remains.
        waitFor(() -> screen.items.size() == 4);
        for (Object item : screen.items) {
            if (item instanceof Images_Pojo) {
                assertFalse(shown.getPath().equals(((Images_Pojo) item).getPhoto_Path()));
            }
        }

        // an image opened from outside is the one shown, after those already listed
        File outside = FakeMediaStore.file("Download/outside.jpg", 40);
        // A file uri with ACTION_VIEW, as another app would send it. The file is not in the media
        // rows, so it is not part of the scan.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(outside));
        view.setClassName(screen, Image_view_Activity.class.getName());
        Image_view_Activity fromOutside = Robolectric.buildActivity(Image_view_Activity.class, view).setup().get();
        // The outside image is added after the listed images and becomes the current page, at the
        // last index.
        assertEquals(fromOutside.getImageList().size() - 1, fromOutside.getVpImage().getCurrentItem());
        assertEquals("outside.jpg", fromOutside.getTvTitle().getText().toString());

        // a compress name of dots only gets the validation message
        layOut(grid);
        // The list has changed, so it is laid out again. The long press starts selection, which is
        // where the compress action is used.
        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        screen.compressLayout.performClick();
        Dialog compress = ShadowDialog.getLatestDialog();
        ((EditText) compress.findViewById(R.id.edt_cname)).setText("...");
        // "..." consists of dots only, so OK shows the zip-name validation toast instead of
        // compressing.
        compress.findViewById(R.id.lin_ok).performClick();
        assertEquals(screen.getString(R.string.lbl_zip_file_validation), ShadowToast.getTextOfLatestToast());
    }
}
