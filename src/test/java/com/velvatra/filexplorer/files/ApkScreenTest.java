/*
 * Robolectric tests that drive the APK list screen the way the main screen's tile opens it. Setup
 * makes IO-scheduler work synchronous, fills the fake media store with a real archive, a
 * non-archive APK and a text file, and each test then opens the screen through openApks. openApks
 * waits for the background load and clears earlier started activities, so a test's assertions see
 * only the intents its own taps start. The rows and row helpers find list rows by their shown
 * name, and the tests check order, icons, install, share, delete and files posted on the bus.
 */
package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The APK screen from the main screen's tile: list with name and icon, install, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class ApkScreenTest {
    private File_Apk_Activity apks;
    private File app;
    private File broken;

    @Before
    public void setUp() throws Exception {
        // Work subscribed on Rx's IO scheduler now runs on the calling thread, so the scan and
        // icon loads finish without real threads; the waits below still cover main-thread posting.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        FakeMediaStore.install();
        // A real archive: the app's own resource package, whose binary manifest names the app.
        Properties config = new Properties();
        // The build's Robolectric test config names the path of the compiled resource APK under
        // the key read below.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        app = FakeMediaStore.addFile("Download/Explorer.apk");
        // addFile may already have created this path; without REPLACE_EXISTING, copying onto an
        // existing file throws FileAlreadyExistsException.
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), app.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Bytes that are no archive.
        broken = FakeMediaStore.addFile("Download/Broken.apk");
        // A non-APK in the same folder; the three-name list asserted below proves it is filtered
        // out.
        FakeMediaStore.addFile("Download/Readme.txt");
    }

    @After
    public void tearDown() {
        // Undoes the scheduler hook so later test classes get Rx's normal IO scheduler.
        RxJavaHooks.reset();
    }

    private void openApks() throws InterruptedException {
        Intent intent = DocumentsByTypeTest.openFromMain(R.id.lin_apk);
        assertEquals(File_Apk_Activity.class.getName(), intent.getComponent().getClassName());
        apks = Robolectric.buildActivity(File_Apk_Activity.class, intent).setup().get();
        // setup() returns before the background load ends; the loader leaving VISIBLE marks the
        // list as filled.
        StorageBrowserTest.waitFor(() -> apks.loader.getVisibility() != View.VISIBLE);
        // Drops intents started while the screen opened, so getNextStartedActivity returns the one
        // a tap starts.
        shadowOf(apks).clearNextStartedActivities();
    }

    private List<View> rows() {
        return DocumentsByTypeTest.rows((RecyclerView) apks.findViewById(R.id.rev_data));
    }

    private View row(String name) {
        for (View row : rows()) {
            if (name.equals(DocumentsByTypeTest.name(row))) {
                return row;
            }
        }
        // A missing row fails with its name instead of a null pointer later.
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void listsTheApksWithNameAndIconAndInstallsOnTap() throws Exception {
        // Added after setUp's two APKs, so it is the newest of the three.
        FakeMediaStore.addFile("Download/Newest.apk");
        openApks();

        // Newest first: the scan meets them oldest first.
        List<String> names = new ArrayList<>();
        for (View row : rows()) {
            names.add(DocumentsByTypeTest.name(row));
        }
        assertEquals(Arrays.asList("Newest.apk", "Broken.apk", "Explorer.apk"), names);
        // The icon read from the archive shows; an unreadable archive gets the generic APK icon.
        assertEquals(View.VISIBLE, row("Explorer.apk").findViewById(R.id.iv_storage_image).getVisibility());
        assertEquals(View.GONE, row("Explorer.apk").findViewById(R.id.iv_storage_folder).getVisibility());
        assertEquals(View.VISIBLE, row("Broken.apk").findViewById(R.id.iv_storage_folder).getVisibility());

        row("Explorer.apk").performClick();
        Intent install = shadowOf(apks).getNextStartedActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals(apks.getPackageName() + ".provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("Explorer.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // An unreadable archive that a copy or move brings in later is listed too.
        File copied = FakeMediaStore.addFile("Download/Copied.apk");
        // Mimics the bus event a finished copy or move posts, carrying the new file.
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(new ArrayList<>(List.of(copied)), 1, new ArrayList<>()));
        // Three APKs from the first load plus the posted one make four.
        StorageBrowserTest.waitFor(() -> apks.apkList.size() == 4);
        assertEquals(View.VISIBLE, row("Copied.apk").findViewById(R.id.iv_storage_folder).getVisibility());
    }

    @Test
    public void sharesTheChosenApks() throws Exception {
        openApks();

        // A long click starts selection mode with this row chosen.
        row("Explorer.apk").performLongClick();
        assertEquals(View.VISIBLE, apks.selectedLayout.getVisibility());
        assertEquals("1 selected", ((TextView) apks.findViewById(R.id.tv_select)).getText().toString());
        apks.findViewById(R.id.lin_send).performClick();

        Intent chooser = shadowOf(apks).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Only the one long-clicked APK is shared.
        assertEquals(1, streams.size());
        assertTrue(streams.get(0).getPath().endsWith("Explorer.apk"));
    }

    @Test
    public void deleteRemovesTheChosenApk() throws Exception {
        openApks();

        row("Broken.apk").performLongClick();
        apks.findViewById(R.id.lin_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog's own delete button confirms; the first click only opened the dialog.
        dialog.findViewById(R.id.lin_delete).performClick();
        // Two rows before the delete; one remains once the background delete finishes.
        StorageBrowserTest.waitFor(() -> rows().size() == 1);

        assertFalse(broken.exists());
        // Deleting one selected row leaves the unselected archive on disk.
        assertTrue(app.exists());
        assertEquals(1, rows().size());
        assertEquals("Explorer.apk", DocumentsByTypeTest.name(rows().get(0)));
    }
}
