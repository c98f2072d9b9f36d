/*
 * Runs a background task chain as a started service and keeps its results in public static fields
 * that other code can read. Each start replaces those fields and then subscribes a new pipeline,
 * built from objects that receive this service, through a directly created ImageScanObserver. On
 * API 26 and above, creation also registers a notification channel configured through
 * NotificationChannelHelper and posts notification id 1.
 */
package com.velvatra.filexplorer.files.Image_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.velvatra.filexplorer.files.BaseTask;
import com.velvatra.filexplorer.files.ByteMarker;
import com.velvatra.filexplorer.files.ErrorUtils;
import com.velvatra.filexplorer.files.ImageScanObserver;
import com.velvatra.filexplorer.files.ImageScanSubscriber;
import com.velvatra.filexplorer.files.IndexMapper;
import com.velvatra.filexplorer.files.IoScheduler;
import com.velvatra.filexplorer.files.MigrationContainer;
import com.velvatra.filexplorer.files.NotificationChannelHelper;
import com.velvatra.filexplorer.files.ObservableWrapper;
import com.velvatra.filexplorer.files.Preconditions2;
import com.velvatra.filexplorer.files.TaskCallable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Fatch_Image_Service extends Service {
    /**
     * Shared by every reader of the class; each start command assigns a new list instead of
     * clearing this one, so a reference taken earlier keeps pointing at the old list.
     */
    public static ArrayList images = new ArrayList();
    /**
     * Stays null until the first onStartCommand, so readers must handle null if the service has
     * never been started.
     */
    public static LinkedHashMap imageMap = null;
    /**
     * Set back to false on every start, before the new task is subscribed.
     */
    public static boolean scanning = false;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only runs through start requests.
        return null;
    }

    @Override
    public final void onCreate() {
        // Any RuntimeException while building or posting the notification is swallowed, so service
        // creation still completes.
        try {
            // Notification channels exist only from API 26, so older systems get no notification
            // here.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.velvatra.filexplorer.files.ANDROID");
                builder.setContentTitle("");
                // 1 is NotificationCompat.PRIORITY_HIGH; it applies on systems before channels,
                // while on API 26 and above the channel governs.
                builder.setPriority(1);
                builder.setCategory("service");
                builder.setContentText("");
                NotificationChannelHelper.noOpOne();
                NotificationChannel notificationChannel = NotificationChannelHelper.createDefaultChannel();
                NotificationChannelHelper.enableLights(notificationChannel);
                NotificationChannelHelper.enableVibration(notificationChannel);
                NotificationChannelHelper.applyLightColor(notificationChannel);
                NotificationChannelHelper.showOnLockscreen(notificationChannel);
                NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
                notificationManager.createNotificationChannel(notificationChannel);
                notificationManager.notify(1, builder.build());
            }
        } catch (RuntimeException unused) {
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Fresh collections are assigned before subscribing, so results from an earlier start are
        // never mixed with the new run.
        images = new ArrayList();
        imageMap = new LinkedHashMap();
        scanning = false;
        TaskCallable callable = new TaskCallable(this, 1);
        // The callable, built with this service, is wrapped and told to subscribe on
        // IoScheduler.ioScheduler.
        BaseTask observable = new ObservableWrapper(callable).subscribeOn(IoScheduler.ioScheduler);
        IndexMapper mapper = new IndexMapper(this, 17);
        ByteMarker marker = ErrorUtils.marker;
        ByteMarker errorMarker = ErrorUtils.errorMarker;
        MigrationContainer container = new MigrationContainer(this, 14);
        ByteMarker resultMarker = ErrorUtils.resultMarker;
        ImageScanSubscriber subscriber = new ImageScanSubscriber(container, resultMarker);
        try {
            // subscribeActual is called directly with an observer that combines the subscriber,
            // the mapper and the ErrorUtils markers; errorMarker is passed in two positions.
            observable.subscribeActual(new ImageScanObserver(subscriber, marker, mapper, errorMarker, errorMarker));
        } catch (NullPointerException e) {
            // A NullPointerException propagates unchanged, so the catch-all below does not wrap it
            // a second time.
            throw e;
        } catch (Throwable e) {
            // Report the failure, then rethrow it wrapped in an unchecked exception
            ErrorUtils.throwIfFatal(e);
            Preconditions2.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
