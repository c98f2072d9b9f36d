package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.velvatra.filexplorer.files.Image_service.Fatch_Image_Service;
import com.velvatra.filexplorer.files.pojo_class.Image_Date_Title;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The image scan the start runs: MediaStore images grouped by day, newest first, empty files skipped. */
@RunWith(RobolectricTestRunner.class)
public class ImageScanServiceTest {

    @Before
    public void scanOnTheCallingThread() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    /** The rows the test puts in MediaStore, served under its authority. */
    public static class MediaRows extends ContentProvider {
        static Cursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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
    }

    private static String image(String name, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void startGroupsTheMediaStoreImagesByDay() throws IOException {
        long day = 86400L;
        long today = 20000L * day + 3600;
        MatrixCursor rows = new MatrixCursor(new String[]{"_data", "date_modified", "_display_name", "_size"});
        rows.addRow(new Object[]{image("b.jpg", 20), today + 60, "b.jpg", 20L});
        rows.addRow(new Object[]{image("a.jpg", 10), today, "a.jpg", 10L});
        rows.addRow(new Object[]{image("empty.jpg", 0), today, "empty.jpg", 0L});
        rows.addRow(new Object[]{image("old.jpg", 5), today - day, "old.jpg", 5L});
        MediaRows.rows = rows;
        Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY);

        Robolectric.buildService(Fatch_Image_Service.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        // two day headers, each followed by that day's images; the empty file is left out
        assertEquals(5, Fatch_Image_Service.images.size());
        assertEquals(2, ((Image_Date_Title) Fatch_Image_Service.images.get(0)).getImage_list().size());
        assertEquals("b.jpg", ((Images_Pojo) Fatch_Image_Service.images.get(1)).getPhoto_fileName());
        assertTrue(Fatch_Image_Service.images.get(3) instanceof Image_Date_Title);
        assertEquals("old.jpg", ((Images_Pojo) Fatch_Image_Service.images.get(4)).getPhoto_fileName());
        assertEquals(2, Fatch_Image_Service.imageMap.size());
    }
}
