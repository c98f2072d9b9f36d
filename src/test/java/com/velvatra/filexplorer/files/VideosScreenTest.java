/*
 * Robolectric test of the video flow: it writes small video files under external storage, lists
 * them as rows in FakeMediaStore, then walks from the main screen's tile to the list and into
 * VideoPlayActivity, and also opens the player from a VIEW intent. setUp has to run before any
 * screen opens, because it makes RxJava's IO work run immediately, grants all-files access and
 * installs a fresh media store. Screens opened through open() are recorded in the opened list, and
 * tearDown closes them before it restores the IO scheduler.
 */
package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.activity.VideoPlayActivity;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Videos: the main screen's tile, the list, the player's next/previous and delete, and a VIEW intent. */
@RunWith(RobolectricTestRunner.class)
public class VideosScreenTest {
    /**
     * Seconds since the epoch: day 20000 plus two hours. Rows dated TODAY to TODAY + 3 are at most
     * three seconds apart, which the single day header asserted below relies on.
     */
    private static final long TODAY = 20000L * 86400L + 7200;
    /** Screens this test opened: closed after it, so their views do not lay out in later tests. */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Background loads run synchronously on the calling thread, so waitFor conditions are met
        // without real threads.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Without all-files access the screens would not read storage; the helper also forgets
        // FileProvider's cached roots from earlier tests.
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        // The static video list outlives a test, so it is emptied before the new store is filled.
        file_Custome.get_Video_List = new ArrayList<>();
        // Gives each test an empty database and clears the recorded delete requests.
        FakeMediaStore.install();
    }

    @After
    public void tearDown() {
        // Runs the lifecycle in its required order: pause, then stop, then destroy.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // Later tests get the real IO scheduler back.
        RxJavaHooks.reset();
    }

    /** The paths of the videos that play on the player's built pages. */
    private static List<String> playing(VideoPlayActivity player) {
        List<String> paths = new ArrayList<>();
        // Only pages the pager has built are children, so pages it has not built are never counted
        // as playing.
        for (int i = 0; i < player.viewPager.getChildCount(); i++) {
            VideoView video = player.viewPager.getChildAt(i).findViewById(R.id.main_videoview);
            // A child without the video view is skipped instead of failing.
            if (video != null && video.isPlaying()) {
                paths.add(shadowOf(video).getVideoPath());
            }
        }
        return paths;
    }

    private <T extends android.app.Activity> T open(ActivityController<T> screen) {
        // Recorded so tearDown destroys this screen too.
        opened.add(screen);
        return screen.setup().get();
    }

    @Test
    public void tileListsVideosAndThePlayerGoesNextBackAndDeletes() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri videos = MediaStore.Video.Media.getContentUri("external");
        File[] files = {FakeMediaStore.file("Movies/one.mp4", 10), FakeMediaStore.file("Movies/two.mp4", 20),
                FakeMediaStore.file("DCIM/three.mp4", 30)};
        // Rows get dates TODAY, TODAY + 1 and TODAY + 2, so three.mp4 is the newest and one.mp4
        // the oldest.
        for (int i = 0; i < files.length; i++) {
            resolver.insert(videos, FakeMediaStore.row(files[i], TODAY + i));
            // the list reads each tile's duration from the file itself
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse(files[i].getPath())), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        }
        // A zero-byte video; the assertions below expect the list to leave it out.
        resolver.insert(videos, FakeMediaStore.row(FakeMediaStore.file("Movies/empty.mp4", 0), TODAY));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lin_videos).performClick();
        // The tile click starts the list screen, which is then opened with that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(All_File_Video_Activity.class.getName(), intent.getComponent().getClassName());
        All_File_Video_Activity list = open(Robolectric.buildActivity(All_File_Video_Activity.class, intent));
        // The adapter is set only once the load has finished.
        StorageBrowserTest.waitFor(() -> list.adapter != null);

        // one day header and the three non-empty videos
        assertEquals(4, list.items.size());
        // Items mix day headers and Images_Pojo rows, so only the videos are collected, in list
        // order.
        ArrayList<String> names = new ArrayList<>();
        for (Object item : list.items) {
            if (item instanceof Images_Pojo) {
                names.add(((Images_Pojo) item).getPhoto_fileName());
            }
        }
        assertEquals(3, names.size());
        assertFalse(names.contains("empty.mp4"));

        // Lays out the list so that view holders exist for the positions read below.
        ImagesScreenTest.layOut(list.recyclerView);
        // Position 2 is the second video, since position 0 is the header; 125000 ms is 2 min 5 s,
        // shown as "02:05".
        assertEquals("02:05", ((VideoItemViewHolder) list.recyclerView.findViewHolderForAdapterPosition(2)).nameView.getText().toString());
        list.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The adapter position 2 becomes index 1 in the player's list, which leaves out the
        // header.
        assertEquals(1, play.getIntExtra("pos", -1));
        VideoPlayActivity player = open(Robolectric.buildActivity(VideoPlayActivity.class, play));
        assertEquals(names.get(1), player.titleView.getText().toString());
        // Only the page shown plays, though its neighbours are built too.
        assertEquals(List.of(player.mediaList.get(1).getPhoto_Path()), playing(player));

        // Idling the main looper lets the page change run its callbacks before the title and
        // playback are checked.
        player.goNext();
        ShadowLooper.idleMainLooper();
        assertEquals(2, player.viewPager.getCurrentItem());
        assertEquals(names.get(2), player.titleView.getText().toString());
        assertEquals(List.of(player.mediaList.get(2).getPhoto_Path()), playing(player));
        player.goPrevious();
        ShadowLooper.idleMainLooper();
        assertEquals(1, player.viewPager.getCurrentItem());
        assertEquals(names.get(1), player.titleView.getText().toString());

        // delete the current one from the more sheet, then confirm
        File current = new File(player.mediaList.get(1).getPhoto_Path());
        player.moreButton.performClick();
        // The first click on this id opens the confirmation, whose confirm button has the same id;
        // the second click confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(current.exists());
        // Three videos become two.
        assertEquals(2, player.mediaList.size());
        for (Images_Pojo left : player.mediaList) {
            assertFalse(current.getPath().equals(left.getPhoto_Path()));
        }
        // the player goes on to the one that followed
        assertEquals(1, player.viewPager.getCurrentItem());
        // Index 1 is kept but now holds the video that followed the deleted one.
        assertEquals(names.get(2), player.titleView.getText().toString());

        // a video opened from outside afterwards is the page shown
        File clip = FakeMediaStore.file("Download/clip.mp4", 40);
        // A file Uri with no type; the player still finds the file among its pages.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip));
        view.setClassName(RuntimeEnvironment.getApplication(), VideoPlayActivity.class.getName());
        VideoPlayActivity outside = open(Robolectric.buildActivity(VideoPlayActivity.class, view));
        assertEquals("clip.mp4", outside.titleView.getText().toString());
        assertEquals(clip.getPath(), outside.mediaList.get(outside.viewPager.getCurrentItem()).getPhoto_Path());

        // move the newest listed video into a folder: it leaves its old row and heads its day from
        // its new path, by its date
        new File(Environment.getExternalStorageDirectory(), "TestTree/sub").mkdirs();
        ImagesScreenTest.layOut(list.recyclerView);
        // Index 1 is the first video under the header, the newest one.
        File moved = new File(((Images_Pojo) list.items.get(1)).getPhoto_Path());
        // The date is set in milliseconds, TODAY + 3 seconds, so the moved file is newer than
        // every row.
        moved.setLastModified((TODAY + 3) * 1000);
        File target = new File(Environment.getExternalStorageDirectory(), "TestTree/sub/" + moved.getName());
        // The list reads the duration from the file's new path, so metadata is registered for the
        // target.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(target.getPath())), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        // A long click selects the tile; moveLayout then starts the move, and paste finishes it in
        // internal storage.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        list.moveLayout.performClick();
        StorageBrowserTest.paste(list, "internal");
        ArrayList<String> paths = new ArrayList<>();
        for (Object item : list.items) {
            if (item instanceof Images_Pojo) {
                paths.add(((Images_Pojo) item).getPhoto_Path());
            }
        }
        assertFalse(paths.contains(moved.getPath()));
        // The moved video comes first by its newer date, then one.mp4; the deleted video is gone.
        assertEquals(List.of(target.getPath(), files[0].getPath()), paths);

        // a video whose length can't be read still gets its tile
        resolver.insert(videos, FakeMediaStore.row(FakeMediaStore.file("Movies/unreadable.mp4", 15), TODAY));
        // Reopening with the same intent reads the store again, now with the unreadable video's
        // row.
        All_File_Video_Activity again = open(Robolectric.buildActivity(All_File_Video_Activity.class, intent));
        StorageBrowserTest.waitFor(() -> again.adapter != null);
        ImagesScreenTest.layOut(again.recyclerView);
        // Stays -1 if no row has that name, and the assertion below then fails.
        int unreadable = -1;
        for (int i = 0; i < again.items.size(); i++) {
            if (again.items.get(i) instanceof Images_Pojo && "unreadable.mp4".equals(((Images_Pojo) again.items.get(i)).getPhoto_fileName())) {
                unreadable = i;
            }
        }
        assertTrue(again.recyclerView.findViewHolderForAdapterPosition(unreadable) instanceof VideoItemViewHolder);
    }

    @Test
    public void viewIntentWithAFileUriPlaysThatFile() throws Exception {
        File clip = FakeMediaStore.file("Download/clip.mp4", 40);
        Intent view = new Intent(Intent.ACTION_VIEW);
        // This time the intent carries a MIME type together with the file Uri.
        view.setDataAndType(Uri.fromFile(clip), "video/mp4");
        view.setClassName(RuntimeEnvironment.getApplication(), VideoPlayActivity.class.getName());

        VideoPlayActivity player = open(Robolectric.buildActivity(VideoPlayActivity.class, view));

        // Opened from outside, the player holds only that one file.
        assertEquals(1, player.mediaList.size());
        assertEquals(clip.getPath(), player.mediaList.get(0).getPhoto_Path());
        assertEquals("clip.mp4", player.titleView.getText().toString());
        // The more button, from which the earlier test deleted a video, is hidden for a file
        // opened from outside.
        assertEquals(View.GONE, player.moreButton.getVisibility());
        // A static flag set by the player when it is started by an outside intent.
        assertTrue(AppConstants.fromExternalIntent);
    }
}
