/*
 * Runs Fatch_Image_Service over rows inserted into FakeMediaStore and reads the results from the
 * service's static images and imageMap fields. Before each test, RxJava's io scheduler is swapped
 * for Schedulers.immediate, so the scan runs on the calling thread. After each test the hooks are
 * reset, so later tests get the real io scheduler again.
 */
package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import com.velvatra.filexplorer.files.Image_service.Fatch_Image_Service;
import com.velvatra.filexplorer.files.pojo_class.Image_Date_Title;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void startGroupsTheMediaStoreImagesByDay() throws IOException {
        // One day in seconds. today is one hour into day 20000, so today + 60 falls on the same
        // day and today - day falls on the previous day.
        long day = 86400L;
        long today = 20000L * day + 3600;
        FakeMediaStore.install();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        resolver.insert(images, FakeMediaStore.row(FakeMediaStore.file("DCIM/b.jpg", 20), today + 60));
        resolver.insert(images, FakeMediaStore.row(FakeMediaStore.file("DCIM/a.jpg", 10), today));
        // A zero-byte file with a valid date. The expected counts below leave it out.
        resolver.insert(images, FakeMediaStore.row(FakeMediaStore.file("DCIM/empty.jpg", 0), today));
        resolver.insert(images, FakeMediaStore.row(FakeMediaStore.file("DCIM/old.jpg", 5), today - day));

        // Creates the service and delivers one start command, with flags 0 and start id 1.
        Robolectric.buildService(Fatch_Image_Service.class).create().startCommand(0, 1);
        // Runs whatever the scan posted to the main looper before the static fields are read.
        ShadowLooper.idleMainLooper();

        // two day headers, each followed by that day's images; the empty file is left out
        assertEquals(5, Fatch_Image_Service.images.size());
        // Expected order: [today header, b.jpg, a.jpg, yesterday header, old.jpg], which is 5
        // items. b.jpg comes before a.jpg because it is 60 seconds newer.
        assertEquals(2, ((Image_Date_Title) Fatch_Image_Service.images.get(0)).getImage_list().size());
        assertEquals("b.jpg", ((Images_Pojo) Fatch_Image_Service.images.get(1)).getPhoto_fileName());
        assertTrue(Fatch_Image_Service.images.get(3) instanceof Image_Date_Title);
        assertEquals("old.jpg", ((Images_Pojo) Fatch_Image_Service.images.get(4)).getPhoto_fileName());
        // imageMap has one entry per day with images, which is 2 here.
        assertEquals(2, Fatch_Image_Service.imageMap.size());
    }
}
