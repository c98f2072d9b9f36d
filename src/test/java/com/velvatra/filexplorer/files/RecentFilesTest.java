/*
 * Seeds files under Robolectric's external storage together with matching rows in FakeMediaStore,
 * then opens Recent_Activity and waits for its progress layout to disappear before reading the
 * list it built. The file helper writes a real file, backdates its modification time and inserts a
 * row with its path and that time in seconds, so disk and MediaStore agree.
 */
package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.activity.Recent_Activity;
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

/** Recent from the main screen's tile: MediaStore files modified within the last days, not older ones. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void mediaStore() {
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        // Access is granted and the store installed before any activity is built, since the screen
        // reads MediaStore as it loads.
        FakeMediaStore.install();
    }

    /** A real file modified daysAgo days back, and its MediaStore row. */
    private static File file(String path, double daysAgo) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates nested folders such as Documents/work before the write.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(path.getBytes());
        }
        // Multiplying before the cast keeps fractional days: 0.1 days gives 8,640,000 ms, about
        // 2.4 hours back.
        long modified = System.currentTimeMillis() - (long) (daysAgo * DAY);
        assertTrue(file.setLastModified(modified));
        ContentValues row = new ContentValues();
        row.put(MediaStore.Files.FileColumns.DATA, file.getPath());
        // MediaStore's DATE_MODIFIED is in seconds, hence the division.
        row.put(MediaStore.Files.FileColumns.DATE_MODIFIED, modified / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        return file;
    }

    @Test
    public void listsFilesOfTheLastDaysAndNotOlderOnes() throws Exception {
        file("Download/today.pdf", 0.1);
        file("Documents/work/last_week.txt", 5);
        file("Documents/old.txt", 10);
        // One day old but under Android/data; the assertion below shows it is not listed.
        file("Android/data/some.app/cache.txt", 1);
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        // A folder row with a path but no DATE_MODIFIED; it does not show up among the names
        // either.
        ContentValues folderRow = new ContentValues();
        folderRow.put(MediaStore.Files.FileColumns.DATA, folder.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), folderRow);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lin_recent).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Recent_Activity.class.getName(), started.getComponent().getClassName());
        Recent_Activity recent = Robolectric.buildActivity(Recent_Activity.class, started).setup().get();
        StorageBrowserTest.waitFor(() -> recent.getProgressBarLayout().getVisibility() == View.GONE);

        List<String> names = new ArrayList<>();
        for (phoneStorageFiles row : recent.getRecentFiles()) {
            names.add(row.getStorage_fileName());
        }
        // Sorted because only membership is checked, not the screen's own order.
        Collections.sort(names);
        assertEquals(List.of("last_week.txt", "today.pdf"), names);
        assertEquals(View.VISIBLE, recent.getRecentRecyclerView().getVisibility());
    }

    @Test
    public void nothingRecentShowsTheEmptyView() throws Exception {
        // The only seeded file is 30 days old, so the list ends up empty and the empty view shows
        // in place of the list.
        file("Documents/old.txt", 30);

        Recent_Activity recent = Robolectric.buildActivity(Recent_Activity.class).setup().get();
        StorageBrowserTest.waitFor(() -> recent.getProgressBarLayout().getVisibility() == View.GONE);
        assertTrue(recent.getRecentFiles().isEmpty());
        assertEquals(View.VISIBLE, recent.getEmptyView().getVisibility());
    }
}
