/*
 * Carries a kind and three untyped objects in one Runnable. run() casts target, argument and extra
 * to the types that kind needs, so a mismatched set fails with ClassCastException. Kind 0 builds
 * an emoji font config and starts its loader, and 1 removes a pending FragmentOperation and passes
 * it to androidx.fragment.app.e.a. Kinds 2 and 3 do view work for fragment transitions, 4 chains a
 * Callable's Task into a TaskCompletionSource, and 5 handles an Intent and then completes a
 * source. Any other kind hands a key and CacheRecord to a BiConsumer.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

// Runs one of several deferred tasks, chosen by kind.
public final class TaskRunnable implements Runnable {

    public final Object target ;
    public final Object argument;
    /**
     * Values 0 to 5 pick a case; every other value runs the default BiConsumer case.
     */
    public final int kind ;
    public final Object  extra;
    public  TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        kind = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BackgroundFontLoader backgroundLoader = (BackgroundFontLoader) target;
                Preconditions2 loaderCallback = (Preconditions2) argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) extra;
                try {
                    EmojiFontConfig config = AnimatableBase.createEmojiConfig(backgroundLoader.context);
                    // The exception is thrown inside the try, so a missing config is reported the
                    // same way as any other failure below.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontProviderLoader fontProviderLoader = (FontProviderLoader) config.loader;
                    // The executor is written under the loader's own lock, so code reading it
                    // while holding that lock sees this value.
                    synchronized (fontProviderLoader.lock) {
                        fontProviderLoader.executor = threadPoolExecutor;
                    }
                    config.loader.accept(new FontLoadCallback(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    loaderCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 1:
                List<FragmentOperation> awaitingContainerChanges = (List) this.target;
                FragmentOperation operation = (FragmentOperation) this.argument;
                androidx.fragment.app.e controller = (androidx.fragment.app.e) extra;
                // The message strings name the variables each check covers.
                Preconditions2.checkNotNull((Object) awaitingContainerChanges, "$awaitingContainerChanges");
                Preconditions2.checkNotNull((Object) operation, "$operation");
                Preconditions2.checkNotNull((Object) controller, "this$0");
                // The operation is handled only while it is still in the list. With list [A, B]
                // and operation A, the list becomes [B] and e.a(A) runs, and a later run with A
                // finds nothing and returns.
                if (awaitingContainerChanges.contains(operation)) {
                    awaitingContainerChanges.remove(operation);
                    androidx.fragment.app.e.a(operation);
                    return;
                }
                return;
            case 2:
                FragmentTransitionHelper impl = (FragmentTransitionHelper) target;
                View view = (View) argument;
                Rect rect = (Rect) extra;
                Preconditions2.checkNotNull(impl, "$impl");
                Preconditions2.checkNotNull(rect, "$lastInEpicenterRect");
                // Passes the transition's epicenter rect and the view to getBoundsOnScreen.
                FragmentTransitionHelper.getBoundsOnScreen(rect, view);
                return;
            case 3:
                androidx.fragment.app.e fragmentController = (androidx.fragment.app.e) this.target;
                View animatedView = (View) argument;
                androidx.fragment.app.d animationInfo = (androidx.fragment.app.c) extra;
                Preconditions2.checkNotNull((Object) fragmentController, "this$0");
                Preconditions2.checkNotNull((Object) animationInfo, "$animationInfo");
                // The transition for animatedView is ended on the controller's a_2 before
                // animationInfo.a() is called.
                fragmentController.a_2.endViewTransition(animatedView);
                animationInfo.a();
                return;
            case 4:
                Callable callable = (Callable) target;
                Executor executor = (Executor) this.argument;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) extra;
                ExecutorService executorService = BackgroundTasks.executor;
                try {
                    ((Task) callable.call()).continueWith(executor, new TaskResultForwarder(1, taskCompletionSource));
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 5:
                IntentHandlingService service = (IntentHandlingService) this.target;
                Intent intent = (Intent) this.argument;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) extra;
                final int state = IntentHandlingService.state;
                try {
                    service.handleIntent(intent);
                    return;
                } finally {
                    // The source gets a null result even when handleIntent throws; that exception
                    // still leaves run() after the result is set.
                    taskCompletionSource2.setResult(null);
                }
            default:
                BiConsumer biConsumer = (BiConsumer) target;
                String key = (String) this.argument;
                CacheRecord cacheRecord = (CacheRecord) extra;
                int flags = TaskAwaiter.NO_FLAGS;
                // Reached for every kind other than 0 to 5.
                biConsumer.accept(key, cacheRecord);
                return;
        }
    }
}
