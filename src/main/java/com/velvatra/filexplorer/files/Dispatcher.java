package com.velvatra.filexplorer.files;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.activity.Permission_Activity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

/**
 * Each instance adapts one stored object to many single-method callback interfaces.
 * `createComponent`, `onComplete`, `then(Task)` and `execute` pick their behaviour by `type`;
 * every callback casts `target` to the class it expects. A `type` paired with the wrong `target`
 * therefore fails with ClassCastException only when that callback runs.
 */
public final class Dispatcher implements Listener2, ActivityResultCallback<ActivityResult>, OnCompleteListener, NativeAd.OnNativeAdLoadedListener, Callback3, SynchronizationGuard.CriticalSection, Action, CanvasCompat.CanvasOperation, EventSubscriber, Continuation, SuccessContinuation, Continuation2, AccessibilityViewCommand, EventListener.Factory {

    /**
     * Selects the branch in the switching callbacks. Values not matched there fall through to each
     * method's default branch.
     */
    public final int type;
    public final Object target;

    /**
     * Nothing is checked here, so `type` and `target` must already be consistent with the callback
     * this instance will serve.
     */
    public Dispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run(Canvas canvas) {
        // `target` must be a MaskableFrameLayout.
        ((MaskableFrameLayout) this.target).draw(canvas);
    }

    @Override
    public Object createComponent(DependencyContainer container) {
        // Types 0 and 1 hand back `target` itself as the component. Every other type builds and
        // wires the crash-reporting component graph below.
        switch (this.type) {
            case 0:
            case 1:
                return this.target;
            default:
                {
                    ((CrashlyticsRegistrar) this.target).getClass();

                    AppInstance appInstance = (AppInstance) container.getInstance(AppInstance.class);

                    Deferred resultDeferred = container.getDeferredOf(ResultData.class);
                    Deferred tagDeferred = container.getDeferredOf(Tag.class);
                    AnalyticsEventLogger analyticsEventLogger =
                            (AnalyticsEventLogger) container.getInstance(AnalyticsEventLogger.class);

                    appInstance.ensureInitialized();
                    Context context = appInstance.appContext;
                    String packageName = context.getPackageName();

                    FileStore2 fileStore = new FileStore2(context);
                    TaskGate taskGate2 = new TaskGate(appInstance);

                    AppIdentifier appIdentifier = new AppIdentifier(context, packageName, analyticsEventLogger, taskGate2);

                    ResultHolder resultHolder = new ResultHolder(resultDeferred);
                    CacheHolder cacheHolder = new CacheHolder(tagDeferred);

                    ExecutorService executorService =
                            NullCheckUtils.newExecutor("Crashlytics Exception Handler");

                    CrashReportSubscriber crashReportSubscriber1 = new CrashReportSubscriber(cacheHolder);
                    CrashReportSubscriber crashReportSubscriber2 = new CrashReportSubscriber(cacheHolder);

                    CrashHandlerCore crashHandlerCore =
                            new CrashHandlerCore(
                                    appInstance,
                                    appIdentifier,
                                    resultHolder,
                                    taskGate2,
                                    crashReportSubscriber1,
                                    crashReportSubscriber2,
                                    fileStore,
                                    executorService);

                    appInstance.ensureInitialized();
                    String googleAppId = appInstance.options.appId;

                    String installerPackageName = IoUtils.getInstallerPackageName(context);

                    // The three build-id arrays are parallel, matched by index. They are read only
                    // when all three resource ids are non-zero; 0 means "not found". If the
                    // lengths differ, the list stays empty rather than pairing the wrong entries.
                    ArrayList<BuildIdEntry> buildIdInfoList = new ArrayList<>();
                    int libBuildIdResourceId =
                            IoUtils.getResourceId(
                                    context, "com.google.firebase.crashlytics.build_ids_lib", "array");
                    int archBuildIdResourceId =
                            IoUtils.getResourceId(
                                    context, "com.google.firebase.crashlytics.build_ids_arch", "array");
                    int buildIdResourceId =
                            IoUtils.getResourceId(
                                    context, "com.google.firebase.crashlytics.build_ids_build_id", "array");

                    if (libBuildIdResourceId != 0 && archBuildIdResourceId != 0 && buildIdResourceId != 0) {
                        String[] buildIdLibs = context.getResources().getStringArray(libBuildIdResourceId);
                        String[] buildIdArches = context.getResources().getStringArray(archBuildIdResourceId);
                        String[] buildIds = context.getResources().getStringArray(buildIdResourceId);
                        if (buildIdLibs.length != buildIds.length || buildIdArches.length != buildIds.length) {
                            String.format(
                                    "Lengths did not match: %d %d %d",
                                    buildIdLibs.length, buildIdArches.length, buildIds.length);
                        } else {
                            for (int i = 0; i < buildIds.length; i++) {
                                String libraryId = buildIdLibs[i];
                                String arch = buildIdArches[i];
                                String buildId = buildIds[i];
                                buildIdInfoList.add(new BuildIdEntry(libraryId, arch, buildId));
                            }
                        }
                    } else {
                        String.format(
                                "Could not find resources: %d %d %d",
                                libBuildIdResourceId, archBuildIdResourceId, buildIdResourceId);
                    }

                    for (BuildIdEntry buildIdEntry : buildIdInfoList) {

                        String.format(
                                "Build id for %s on %s: %s",
                                buildIdEntry.libraryId, buildIdEntry.arch, buildIdEntry.buildId);
                    }
                    EventFieldName eventFieldName = new EventFieldName(context, 1);
                    String installId;
                    String packageVersionCode, packageVersionName, packageName1;
                    // If the package cannot be looked up, the whole component is abandoned and
                    // null is returned. A missing versionName is recorded as "0.0".
                    try {
                        packageName1 = context.getPackageName();
                        installId = appIdentifier.getInstallId();
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName1, 0);
                        packageVersionCode = Integer.toString(packageInfo.versionCode);
                        packageVersionName =
                                packageInfo.versionName == null ? "0.0" : packageInfo.versionName;

                    } catch (PackageManager.NameNotFoundException e) {
                        return null;
                    }

                    BuildInfo buildInfo =
                            new BuildInfo(
                                    googleAppId,
                                    installerPackageName,
                                    buildIdInfoList,
                                    installId,
                                    packageName1,
                                    packageVersionCode,
                                    packageVersionName,
                                    eventFieldName);
                    ExecutorService executor =
                            NullCheckUtils.newExecutor("com.google.firebase.crashlytics.startup");
                    CacheLocations cacheLocations = new CacheLocations(22);

                    String appIdentifier2 = appIdentifier.getInstallId();
                    CacheLocations settingsFactory = new CacheLocations(20);
                    SettingsCallback settingsJsonTransform = new SettingsCallback(settingsFactory);
                    SettingsCallback settingsCacheBehavior = new SettingsCallback(fileStore);

                    // Locale.US keeps the formatted URL independent of the device locale.
                    // `googleAppId` is inserted unescaped.
                    String settingsUrl =
                            String.format(
                                    Locale.US,
                                    "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings",
                                    googleAppId);
                    EventCallback httpSettingsDataSource = new EventCallback(settingsUrl, cacheLocations);
                    // Characters matching INVALID_CHARS are stripped from manufacturer, model,
                    // incremental and release before use. For example, the device model becomes
                    // "manufacturer/model" with those characters removed.
                    String invalidChars = AppIdentifier.INVALID_CHARS;
                    String deviceModel =
                            String.format(
                                    Locale.US,
                                    "%s/%s",
                                    Build.MANUFACTURER.replaceAll(invalidChars, ""),
                                    Build.MODEL.replaceAll(invalidChars, ""));
                    String versionCode = Build.VERSION.INCREMENTAL.replaceAll(invalidChars, "");
                    String displayVersion = Build.VERSION.RELEASE.replaceAll(invalidChars, "");

                    String installerPackageName2 = IoUtils.getInstallerPackageName(context);

                    // Mapping file id: null parts are skipped, and the rest have "-" removed and
                    // are lowercased. They are then sorted and concatenated, so the result does
                    // not depend on array order. Example: "B-c" and "a" become "bc" and "a", sort
                    // to "a","bc", and join to "abc", which is then SHA-1 hashed to hex.
                    String[] mappingFileIdComponents = new String[] {
                            installerPackageName2,
                            googleAppId,
                            packageVersionName,
                            packageVersionCode,
                    };

                    ArrayList<String> nonNullComponents = new ArrayList<>();
                    for (String component : mappingFileIdComponents) {
                        if (component != null) {
                            nonNullComponents.add(component.replace("-", "").toLowerCase(Locale.US));
                        }
                    }

                    Collections.sort(nonNullComponents);

                    StringBuilder sb = new StringBuilder();
                    for (String component : nonNullComponents) {
                        sb.append(component);
                    }
                    String mappingFileId = sb.toString();

                    String str;
                    // If every part was null, no hash is attempted and `str` stays null.
                    if (mappingFileId.length() > 0) {
                        // `getBytes()` uses the platform default charset, which on Android is
                        // UTF-8.
                        byte[] bytes = mappingFileId.getBytes();
                        String sha1 = "";
                        MessageDigest digest = null;
                        try {
                            digest = MessageDigest.getInstance("SHA-1");
                        } catch (NoSuchAlgorithmException e) {
                        }
                        // Without a SHA-1 provider, the empty fallback is used in place of a hash.
                        if (digest != null) {
                            digest.update(bytes);
                            str = IoUtils.toHex(digest.digest());
                        } else {
                            str = sha1;
                        }
                    } else {
                        str = null;
                    }

                    ResponseSource responseSource = ResponseSource.determineFrom(appIdentifier2);

                    AppData appData =
                            new AppData(
                                    googleAppId,
                                    deviceModel,
                                    versionCode,
                                    displayVersion,
                                    appIdentifier,
                                    str,
                                    packageVersionName,
                                    packageVersionCode,
                                    responseSource.getId());

                    SettingsController settingsController =
                            new SettingsController(
                                    context,
                                    appData,
                                    settingsFactory,
                                    settingsJsonTransform,
                                    settingsCacheBehavior,
                                    httpSettingsDataSource,
                                    taskGate2);
                    // Two paths. If the stored instance id still matches and unexpired cached
                    // settings load, the settings task is completed now and nothing is fetched.
                    // Otherwise even expired cached settings are published as a provisional value,
                    // and a fetch is chained behind the gate tasks.
                    Task<Void> task;
                    CacheMode settingsCacheBehavior2 = CacheMode.USE_CACHE;
                    SettingsResult maybeCachedSettings;
                    // Cached settings are only used while the stored instance identifier is unchanged
                    if (((Context) settingsController.context).getSharedPreferences("com.google.firebase.crashlytics", 0)
                                    .getString(
                                            "existing_instance_identifier",
                                            "")
                                    .equals(((AppData) settingsController.appData).instanceId)
                            && (maybeCachedSettings = settingsController.loadSettings(settingsCacheBehavior2)) != null) {
                        ((AtomicReference) settingsController.settingsRef).set(maybeCachedSettings);
                        ((TaskCompletionSource) ((AtomicReference) settingsController.settingsTaskRef).get())
                                .trySetResult(maybeCachedSettings);
                        task = Tasks.forResult(null);
                    } else {
                        // `trySetResult` is a no-op on an already completed source, so publishing
                        // here cannot throw if settings were set earlier.
                        SettingsResult maybeCachedSettings2 =
                                settingsController.loadSettings(CacheMode.IGNORE_CACHE_EXPIRATION);
                        if (maybeCachedSettings2 != null) {
                            ((AtomicReference) settingsController.settingsRef).set(maybeCachedSettings2);
                            ((TaskCompletionSource) ((AtomicReference) settingsController.settingsTaskRef).get())
                                    .trySetResult(maybeCachedSettings2);
                        }
                        TaskGate gate = (TaskGate) settingsController.taskGate;
                        final Task failSafeTask = gate.failSafeSource.getTask();
                        final Task respectOnDemandTask;
                        synchronized (gate.lock) {
                            respectOnDemandTask = gate.onDemandSource.getTask();
                        }
                        ExecutorService exec = TaskUtils.executor;

                        // Both gate tasks report into one shared callback and completion source.
                        // `onSuccessTask` runs the settings fetch only if that source succeeds; a
                        // failed source skips the fetch and propagates the failure.
                        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
                        TaskCallback callback = new TaskCallback(0, completionSource);
                        failSafeTask.continueWith(executor, callback);
                        respectOnDemandTask.continueWith(executor, callback);

                        task =
                                (Task<Void>)
                                        completionSource
                                                .getTask()
                                                .onSuccessTask(executor, new SettingsCallback(settingsController));
                    }
                    Continuation c = new CacheLocations(17);

                    task.continueWith(executor, c);
                    BufferSource bufferSource = crashHandlerCore.backgroundWorker;
                    FileStore2 fileStore2 = crashHandlerCore.fileStore;
                    Context appContext = crashHandlerCore.context;
                    // "RequireBuildId" defaults to true. A bool resource takes priority over a
                    // string resource of the same name, and an id of 0 or less counts as absent.
                    // `Boolean.parseBoolean` treats only "true", in any case, as true; for example
                    // "yes" gives false.
                    boolean b = true;
                    if (appContext != null) {
                        Resources res = appContext.getResources();
                        if (res != null) {
                            int resourceId =
                                    IoUtils.getResourceId(
                                            appContext, "com.crashlytics.RequireBuildId", "bool");
                            if (resourceId > 0) {
                                b = res.getBoolean(resourceId);
                            } else {
                                resourceId =
                                        IoUtils.getResourceId(
                                                appContext, "com.crashlytics.RequireBuildId", "string");
                                if (resourceId > 0) {
                                    b = Boolean.parseBoolean(appContext.getString(resourceId));
                                }
                            }
                        }
                    }
                    // When a build id is required and none was found, component creation aborts
                    // with an exception instead of running without one.
                    boolean ready = !b || !TextUtils.isEmpty(buildInfo.buildId);
                    if (!ready) {
                        throw new IllegalStateException(
                                "The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle"
                                        + " plugin is missing from your app's build configuration. Please review"
                                        + " the Firebase Crashlytics onboarding instructions at"
                                        + " https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin");
                    }
                    new ProcessNameReader(crashHandlerCore.appIdentifier);
                    String sessionIdentifier = ProcessNameReader.processName;
                    // True when startup work is left to the startup callable
                    boolean initializeLater;
                    // Any exception during session setup leaves `crashSession` null and
                    // `initializeLater` false, so startup still proceeds through the callable
                    // below.
                    try {
                        crashHandlerCore.crashMarker =
                                new EventFieldName("crash_marker", fileStore2, 5, 0);
                        crashHandlerCore.initMarker =
                                new EventFieldName("initialization_marker", fileStore2, 5, 0);
                        FileStore2 fileStore4 =
                                new FileStore2(
                                        sessionIdentifier, fileStore2, bufferSource);
                        SessionCache sessionCache = new SessionCache(fileStore2);

                        RetryPolicy[] after =
                                new RetryPolicy[] {new BoundedRetryPolicy(10, 2)};
                        PolicySet retryPolicy = new PolicySet(after);
                        SessionHandler logAppLifecycle =
                                SessionHandler.create(
                                        crashHandlerCore.context,
                                        crashHandlerCore.appIdentifier,
                                        crashHandlerCore.fileStore,
                                        buildInfo,
                                        sessionCache,
                                        fileStore4,
                                        retryPolicy,
                                        settingsController,
                                        crashHandlerCore.sessionListener);
                        crashHandlerCore.crashSession =
                                new CrashSession(
                                        crashHandlerCore.context,
                                        crashHandlerCore.backgroundWorker,
                                        crashHandlerCore.appIdentifier,
                                        crashHandlerCore.taskGate,
                                        crashHandlerCore.fileStore,
                                        crashHandlerCore.crashMarker,
                                        buildInfo,
                                        fileStore4,
                                        sessionCache,
                                        logAppLifecycle,
                                        crashHandlerCore.resultData,
                                        crashHandlerCore.eventLogger);
                        EventFieldName eventFieldName2 = crashHandlerCore.initMarker;

                        FileStore2 markerStore = (FileStore2) eventFieldName2.store;
                        String str2 = (String) eventFieldName2.name;
                        markerStore.getClass();
                        // Marker existence is sampled before startup work runs. It decides whether
                        // settings are fetched on this thread below.
                        boolean initMarkerExists = new File((File) markerStore.directory, str2).exists();
                        // Blocks for the previous-session check. Its result is discarded and any
                        // failure is swallowed, so it cannot stop startup.
                        Task hasCrashedInPreviousSessionTask =
                                bufferSource
                                        .submit(new CrashTask(crashHandlerCore, 1));
                        try {
                            Boolean bool =
                                    (Boolean) TaskUtils.awaitTask(hasCrashedInPreviousSessionTask);
                            Boolean.TRUE.equals(bool);
                        } catch (Exception ex2) {
                        }
                        CrashSession crashSession = crashHandlerCore.crashSession;
                        // Must be read before the handler is replaced below. The new
                        // ExceptionHandler receives the previous default and would otherwise be
                        // given itself.
                        Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
                                Thread.getDefaultUncaughtExceptionHandler();
                        crashSession.getClass();
                        ImageTask c2 =
                                new ImageTask(
                                        crashSession,
                                        sessionIdentifier,
                                        3);
                        crashSession.resultData.register(c2);
                        ComponentInitializer component =
                                new ComponentInitializer(
                                        crashSession,
                                        18);
                        ResultData fileHolder2 = crashSession.fileHolder;
                        ExceptionHandler exceptionHandler =
                                new ExceptionHandler(
                                        component,
                                        settingsController,
                                        uncaughtExceptionHandler,
                                        fileHolder2);
                        crashSession.exceptionHandler = exceptionHandler;
                        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
                        // Without the marker, or with no network, startup work is deferred to the
                        // callable. Otherwise settings are fetched here first, bounded by a wait.
                        if (!initMarkerExists) {
                            initializeLater = true;
                        } else {
                            boolean networkConnected;
                            // 0 is PackageManager.PERMISSION_GRANTED. Without ACCESS_NETWORK_STATE
                            // the network is assumed to be connected.
                            if (appContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                                NetworkInfo activeNetworkInfo =
                                        ((ConnectivityManager) appContext.getSystemService("connectivity"))
                                                .getActiveNetworkInfo();
                                networkConnected =
                                        activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                            } else {
                                networkConnected = true;
                            }
                            if (!networkConnected) {
                                initializeLater = true;
                            } else {
                                CoreSettingsTask settingsTask =
                                        new CoreSettingsTask(crashHandlerCore, settingsController, 24);
                                Future<?> future = crashHandlerCore.handlerExecutor.submit(settingsTask);
                                try {
                                    // Waits at most 3 seconds. A timeout, interrupt or failure is
                                    // ignored and does not cancel the submitted task.
                                    future.get(3L, TimeUnit.SECONDS);
                                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                                }
                                initializeLater = false;
                            }
                        }
                    } catch (Exception ex3) {
                        crashHandlerCore.crashSession = null;
                        initializeLater = false;
                    }

                    // Runs on the startup executor whatever path was taken above.
                    // `initializeLater` tells it whether startup work is still pending.
                    Tasks.call(executor, new StartupCallable(initializeLater, crashHandlerCore, settingsController));

                    return new MigrationContainer(crashHandlerCore, 0);
                }
        }
    }

    @Override
    public void onComplete(Task task) {

        // Type 2 launches the review flow, 16 and 17 forward completion, and any other type treats
        // `target` as a ScheduledFuture.
        switch (this.type) {
            case 2:
                All_File_Storage_Activity activity = (All_File_Storage_Activity) this.target;
                int resultCode = All_File_Storage_Activity.INITIAL_VALUE;
                activity.getClass();
                // A failed or null review request skips the review flow silently.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    if (reviewInfo != null) {
                        Task<Void> flow = activity.reviewManager.launchReviewFlow(activity, reviewInfo);
                        flow.addOnCompleteListener(new NoOpListener(0));
                    }
                }
                break;
            case 16:
                IntentDispatcher.completeIntent((Intent) this.target);
                break;
            case 17:
                DeferredCompletion deferredCompletion = (DeferredCompletion) this.target;
                int properties = CompletionRegistry.registryState;
                // `trySetResult` does not throw when the source has already been completed.
                deferredCompletion.source.trySetResult(null);
                break;
            default:
                ScheduledFuture scheduledFuture = (ScheduledFuture) this.target;
                // `false` lets a run already in progress finish; only runs not yet started are
                // cancelled.
                scheduledFuture.cancel(false);
                break;
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // `target` must be a Lang_Activity. The ad is stored in the static AppSettings before
        // binding, so it stays set even if binding fails.
        Lang_Activity lang_Activity = (Lang_Activity) this.target;
        ImageView langSelectImage = Lang_Activity.langSelectImage;
        Preconditions2.checkParameterNotNull(lang_Activity, "this$0");
        Preconditions2.checkParameterNotNull(nativeAd, "nativeAd");
        AppSettings.isLangSelect = true;
        AppSettings.isReturn = false;
        AppSettings.nativeAd = nativeAd;
        FrameLayout frameLayout = Lang_Activity.frameLayout;
        // Binding needs the static `frameLayout` to exist; a null layout is reported as
        // uninitialized.
        if (frameLayout != null) {
            NativeAdBinder.bindNativeAd(frameLayout, lang_Activity);
        } else {
            Preconditions2.throwUninitialized("framelayout");
            throw null;
        }
    }

    @Override
    public Task then(Object obj) {
        EventSink eventSink = (EventSink) this.target;
        CompletedResult completedResult = (CompletedResult) obj;
        int[] ids = GeneratedIds.ids;
        return Tasks.forResult(eventSink);
    }

    @Override
    public Object then(Task task) throws Exception {
        // Type 13 deletes the record's file and reports task success. Type 14 releases a latch.
        // Every other type parses a registration result.
        switch (this.type) {
            case 13:
                {
                    SessionHandler sessionHandler = (SessionHandler) this.target;
                    sessionHandler.getClass();
                    if (task.isSuccessful()) {
                        EventRecord settingsResult = (EventRecord) task.getResult();
                        String str = settingsResult.name;
                        File file = settingsResult.file;
                        // The boolean returned by `delete()` is ignored, so true is returned even
                        // if the file remains.
                        file.delete();
                        file.getPath();
                        return true;
                    }
                    task.getException();
                    return false;
                }
            case 14:
                {
                    ExecutorService executor = TaskUtils.executor;
                    ((CountDownLatch) this.target).countDown();
                    return null;
                }
        }
        FileStore2 fileStore2Var = (FileStore2) this.target;
        fileStore2Var.getClass();

        // `getResult(IOException.class)` rethrows an IOException failure as-is; other failures are
        // wrapped.
        Bundle resultBundle = (Bundle) task.getResult(IOException.class);
        String registrationId;
        // Lookup order: "registration_id", then "unregistered", then "error". An "unregistered"
        // value is returned as the id. Error "RST" maps to INSTANCE_ID_RESET, and any other error
        // text becomes the exception message. A null bundle, or one with none of these keys, gives
        // SERVICE_NOT_AVAILABLE.
        if (resultBundle != null) {
            String registrationId2 = resultBundle.getString("registration_id");
            if (registrationId2 == null) {
                registrationId2 = resultBundle.getString("unregistered");
                if (registrationId2 == null) {
                    String error = resultBundle.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    Throwable exception = new Throwable();
                    resultBundle.toString();
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            registrationId = registrationId2;
        } else {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return registrationId;
    }

    /**
     * Returns true only when `performReceive` returns null for the built clip.
     */
    public boolean receiveContent(TaggedHolder contentHolder, int i, Bundle bundle) {
        View view = (View) this.target;
        // On API 25+ with bit 0 of `i` set, release must succeed first; if it throws, nothing is
        // delivered and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {

            try {
                ((ClipboardContentSource) contentHolder.value).release();
            }
            catch (Exception e) {
                return false;
            }
            InputContentInfo inputContentInfo =
                    (InputContentInfo) ((ClipboardContentSource) contentHolder.value).getData();
            // Copies the caller's bundle instead of mutating it, and creates one when null.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfo);
        }
        ClipData clip =
                new ClipData(
                        ((ClipboardContentSource) contentHolder.value).getDescription(),
                        new ClipData.Item(((ClipboardContentSource) contentHolder.value).getContentUri()));
        // Uses the API 31 clip type from Android 12 on and the legacy type below that.
        ClipContent payloadCompat =
                Build.VERSION.SDK_INT >= 31
                        ? new ClipContentApi31(clip, 2)
                        : new ClipContentLegacy(clip, 2);
        payloadCompat.addLinkUri(((ClipboardContentSource) contentHolder.value).getLinkUri());
        payloadCompat.setExtras(bundle);
        return ViewCompatTags.performReceive(view, payloadCompat.getClipData()) == null;
    }

    @Override
    public void setResult(ValueProvider valueProvider) {
        ResultHolder resultHolder = (ResultHolder) this.target;
        resultHolder.getClass();
        // Each call replaces the previously stored value.
        ResultData resultData = (ResultData) valueProvider.get();
        resultHolder.resultRef.set(resultData);
    }

    @Override
    public Object execute() {
        // Types 6, 7 and 8 select a store or uploader operation. Any other type treats `target` as
        // a WorkInitializer.
        switch (this.type) {
            case 6:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 7:
                return ((EventStore) this.target).cleanUp();
            case 8:
                return Uploader.i((Uploader) this.target);
        }
        ((WorkInitializer) this.target).ensureContextsScheduled();
        return null;
    }


    @Override
    public void dismissDialog() {
        DialogController holder = (DialogController) this.target;
        Preconditions2.checkParameterNotNull(holder, "this$0");
        holder.dismiss();
    }

    @Override
    public void accept(Object obj) {
        // `obj` must be a non-null Boolean; null throws NullPointerException when unboxed for
        // `setClickable`.
        ButtonBindings buttonBindings = (ButtonBindings) this.target;
        Boolean bool = (Boolean) obj;
        buttonBindings.shareButton.setClickable(bool);
        buttonBindings.copyButton.setClickable(bool);
        buttonBindings.deleteButton.setClickable(bool);
        buttonBindings.extractButton.setClickable(bool);
        buttonBindings.moreButton.setClickable(bool);
        buttonBindings.favButton.setClickable(bool);
        buttonBindings.sendButton.setClickable(bool);
        buttonBindings.selectAllButton.setClickable(bool);
        buttonBindings.unselectButton.setClickable(bool);
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        // The activity result is not inspected, so every result opens the main screen.
        Permission_Activity permission_Activity = (Permission_Activity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = Permission_Activity.DEFAULT_CODE;
        Preconditions2.checkParameterNotNull(permission_Activity, "this$0");
        permission_Activity.openMainWithService();
    }

    @Override
    public EventListener create(Call call) {
        // `target` must be an EventListener.
        return _UtilJvmKt.asFactory((EventListener) this.target).create(call);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments builder) {
        // `target` must be a BottomSheetDragHandleView.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view);
    }
}
