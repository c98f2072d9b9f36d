package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Runs one of several actions chosen by mode. object must have the type that mode casts to. Mode 9
 * and any unlisted mode take the default branch.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int mode;
    public final Object object;

    /**
     * Joins queue entries, each followed by the separator, into one preference string. Entries "a"
     * and "b" with "," give "a,b,".
     */
    private final void saveQueue() {
        StickerViews queueHolder = (StickerViews) object;
        // Holding the queue's lock keeps the saved snapshot from changing mid-iteration.
        synchronized ((ArrayDeque) queueHolder.queue) {
            SharedPreferences.Editor editor = ((SharedPreferences) queueHolder.preferences).edit();
            String key = (String) queueHolder.key;
            StringBuilder builder = new StringBuilder();
            for (String entry : (ArrayDeque<String>) queueHolder.queue) {
                builder.append(entry);
                builder.append((String) queueHolder.separator);
            }
            // commit() writes synchronously on whichever thread runs this.
            editor.putString(key, builder.toString()).commit();
            return;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((androidx.activity.ComponentActivity) object).invalidateOptionsMenu();
                return;
            case 1:
                PendingTask.execute((PendingTask) object);
                return;
            case 2:
                ((androidx.activity.b) object).b();
                return;
            // Does nothing for a finishing activity. API 28 and above always use a plain
            // recreate().
            case 3: {
                Activity activity = (Activity) object;
                Object unusedLock = ColorUtils.lock;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    int success = 1;
                    if (sdk >= 28) {
                        Class unusedClass = ActivityRestarter.reflectionClass;
                        activity.recreate();
                    } else {
                        Class unusedClass = ActivityRestarter.reflectionClass;
                        // Only on API 26 and 27 does the relaunch go through the reflected
                        // invokeMethod; other older levels call recreate() between the callback
                        // registration and removal.
                        boolean needsRelaunch = sdk == 26 || sdk == 27;
                        Method invokeMethod = ActivityRestarter.invokeMethod;
                        success = 0;
                        attempt: {
                            // If a needed reflected member is missing, success stays 0 and the
                            // plain recreate below runs.
                            if ((!needsRelaunch || invokeMethod != null)
                                    && (ActivityRestarter.stopMethodPrimary != null || ActivityRestarter.stopMethodFallback != null)) {
                                try {
                                    Object token = ActivityRestarter.tokenField.get(activity);
                                    if (token == null) {
                                        // A null token or activity thread also leaves success at 0
                                        // for the fallback.
                                        break attempt;
                                    }
                                    Object activityThread = ActivityRestarter.activityThreadField.get(activity);
                                    if (activityThread == null) {
                                        break attempt;
                                    }
                                    Application application = activity.getApplication();
                                    LifecycleCheckCallbacks callbacks = new LifecycleCheckCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = ActivityRestarter.mainHandler;
                                    // Callbacks are registered before the relaunch. The finally
                                    // block posts their removal even if the invoke throws.
                                    handler.post(new DispatchRunnable4(callbacks, token, 1, 0));
                                    try {
                                        if (needsRelaunch) {
                                            // Relaunch through the activity thread via reflection
                                            Object[] args = new Object[9];
                                            args[0] = token;
                                            args[1] = null;
                                            args[2] = null;
                                            args[3] = 0;
                                            Boolean no = Boolean.FALSE;
                                            args[4] = no;
                                            args[5] = null;
                                            args[6] = null;
                                            args[7] = no;
                                            args[8] = no;
                                            invokeMethod.invoke(activityThread, args);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        handler.post(new DispatchRunnable4(application, callbacks, 2, 0));
                                    }
                                    // Reached only when no exception was thrown.
                                    success = 1;
                                } catch (Throwable e) {
                                    // falls back to a plain recreate below
                                }
                            }
                        }
                    }
                    // Any failed or skipped attempt ends in a plain recreate().
                    if (success == 0) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 4: {
                ArrayList views = (ArrayList) object;
                Preconditions2.requireParam(views, "$transitioningViews");
                // 4 is View.INVISIBLE.
                ViewListUtils.setVisibility(views, 4);
                return;
            }
            case 5:
                Fragment.a((Fragment) object);
                return;
            case 6: {
                AppLifecycleOwner owner = (AppLifecycleOwner) object;
                AppLifecycleOwner unusedInstance = AppLifecycleOwner.instance;
                Preconditions2.requireParam(owner, "this$0");
                // ON_PAUSE is sent only with no resumed activity. ON_STOP needs a prior pause and
                // no started activity, so it never comes before ON_PAUSE.
                if (owner.resumedCount == 0) {
                    owner.pauseSent = true;
                    owner.registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (owner.startedCount == 0 && owner.pauseSent) {
                    owner.registry.handleEvent(LifecycleEvent.ON_STOP);
                    owner.stopSent = true;
                }
                return;
            }
            case 7: {
                AnimationLoadTask task = (AnimationLoadTask) object;
                Result2 result = task.result;
                // A null result delivers nothing.
                if (result != null) {
                    Object value = result.value;
                    if (value != null) {
                        task.notifySuccess(value);
                    } else {
                        Throwable error = result.error;
                        synchronized (task) {
                            // Listeners are copied, so a listener that changes the list does not
                            // disturb this loop.
                            ArrayList listeners = new ArrayList<>(task.failureListeners);
                            if (listeners.isEmpty()) {
                                // With no failure listener the error is only logged, never thrown.
                                AnimLogger.warn("Lottie encountered an error but no failure listener was added:", error);
                            } else {
                                for (ResultListener listener : (ArrayList<ResultListener>) listeners) {
                                    listener.onResult(error);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 8:
                ((WorkInitializer) object).ensureContextsScheduled();
                return;
            case 10: {
                TaskSource source = (TaskSource) object;
                Object unusedLock = TaskSource.lock;
                source.update(false);
                return;
            }
            case 11:
                saveQueue();
                return;
            // Completes the broadcast's pending result with null.
            default: {
                PendingBroadcast broadcast = (PendingBroadcast) object;
                broadcast.intent.getAction();
                broadcast.completion.trySetResult(null);
                return;
            }
        }
    }

    public DispatchRunnable3(Object object, int mode) {
        this.mode = mode;
        this.object = object;
    }
}
