/*
 * Checks File_RxBus as the screens use it: a delete on one file browser reaches another open
 * browser, and an unsubscribed listener hears nothing more. The second test subscribes directly
 * for DeleteEvent only. It posts a FileList, then a DeleteEvent, and records what arrives and on
 * which thread. It then unsubscribes and posts once more. The io scheduler hook makes
 * subscriptions happen at once and is reset after each test because it is global.
 */
package com.velvatra.filexplorer.files;

import static com.velvatra.filexplorer.files.StorageBrowserTest.names;
import static com.velvatra.filexplorer.files.StorageBrowserTest.row;
import static com.velvatra.filexplorer.files.StorageBrowserTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;

import java.io.File;
import java.io.IOException;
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

import rx.Subscription;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** File_RxBus as the screens use it: an event from one screen reaches another open screen. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    /**
     * The TestTree folder under external storage, rebuilt for each test with a.txt (10 bytes) and
     * b.txt (20 bytes).
     */
    File root;

    @Before
    public void makeTree() throws IOException {
        // Subscriptions are made at once (the chains subscribe on the io scheduler).
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        root = new File(Environment.getExternalStorageDirectory(), "TestTree");
        root.mkdirs();
        StorageBrowserTest.write(new File(root, "a.txt"), 10);
        StorageBrowserTest.write(new File(root, "b.txt"), 20);
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    @Test
    public void deleteOnOneScreenUpdatesAnotherOpenScreen() {
        ActivityController<All_File_Storage_Activity> closed = Robolectric.buildActivity(All_File_Storage_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), All_File_Storage_Activity.class).putExtra("type", "Internal")).setup();
        waitFor(() -> closed.get().loader.getVisibility() == View.GONE);
        // This browser lists the folder's files before being destroyed, so its later contents show
        // whether it still heard the bus.
        row(closed.get(), "TestTree", false);
        closed.pause().stop().destroy();
        All_File_Storage_Activity first = StorageBrowserTest.openInternal();
        row(first, "TestTree", false);
        // a.txt is the row the delete below acts on.
        row(first, "a.txt", true);
        // A second browser opened over it, in the same folder.
        All_File_Storage_Activity second = StorageBrowserTest.openInternal();
        row(second, "TestTree", false);
        // The second browser lists the same folder, so it holds a row for a.txt to lose.
        assertTrue(names(second).contains("a.txt"));

        first.deleteLayout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.lin_delete).performClick();
        // The second screen does not reload: its DeleteEvent subscriber drops the row.
        waitFor(() -> !names(second).contains("a.txt"));
        assertFalse(new File(root, "a.txt").exists());
        // Only the deleted row is gone; b.txt stays.
        assertEquals(List.of("b.txt"), names(second));
        // The browser closed before keeps what it listed: it hears no more of the bus.
        assertTrue(names(closed.get()).contains("a.txt"));
    }

    @Test
    public void deliversByTypeOnTheChainsThreadUntilUnsubscribed() {
        List<Object> got = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        Subscription subscription = StringUtils.applyDefaults(File_RxBus.getRxbus_Instance()
                .Rxbus_Observable(DeleteEvent.class).g(Schedulers.io())).f(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) {
                        got.add(event);
                        threads.add(Thread.currentThread());
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object error) {
                        // Any error reaching the subscriber fails the test.
                        throw new AssertionError(error);
                    }
                });
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/x/y.txt");
        DeleteEvent delete = new DeleteEvent(paths);
        // The FileList is posted first and must be filtered out, so got ends with the DeleteEvent
        // alone.
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList("/x/z.zip"));
        File_RxBus.getRxbus_Instance().file_Rxbus_post(delete);
        waitFor(() -> !got.isEmpty());
        assertEquals(List.of(delete), got);
        // Delivery runs on the main looper's thread even though the chain names Schedulers.io().
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));

        subscription.unsubscribe();
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(paths));
        // Runs anything posted to the main looper, so a delivery that wrongly arrived after
        // unsubscribe would show in the count.
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        assertTrue(subscription.isUnsubscribed());
    }
}
