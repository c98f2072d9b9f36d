/*
 * Turns one object into a callback for many unrelated listener interfaces, so callers can register
 * a single instance wherever a listener is expected. Callers build it with the object to act on
 * and an integer selector. Most callbacks ignore the selector and always perform one fixed action
 * on the stored object. The review-or-cancel choice and the store-or-scheduler choice are the only
 * places it changes behaviour. No state is kept between calls beyond the two final fields, so one
 * instance can be invoked repeatedly.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.activity.Permission_Activity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

/**
 * Each instance adapts one stored object to many single-method callback interfaces.
 * `onComplete` and `execute` pick their behaviour by `type`;
 * every callback casts `target` to the class it expects. A `type` paired with the wrong `target`
 * therefore fails with ClassCastException only when that callback runs.
 */
public final class Dispatcher implements ActivityResultCallback<ActivityResult>, OnCompleteListener, NativeAd.OnNativeAdLoadedListener, SynchronizationGuard.CriticalSection, Action, CanvasCompat.CanvasOperation, Continuation, Continuation2, EventListener.Factory {

    /**
     * Read only by onComplete and execute. Every other callback behaves the same for any value.
     */
    public final int type;
    public final Object target;

    public Dispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Paints the stored MaskableFrameLayout onto the canvas the caller supplies.
     */
    @Override
    public void run(Canvas canvas) {
        ((MaskableFrameLayout) this.target).draw(canvas);
    }

    @Override
    public void onComplete(Task task) {

        // Type 2 launches the review flow, and any other type treats `target` as a ScheduledFuture.
        switch (this.type) {
            case 2:
                All_File_Storage_Activity activity = (All_File_Storage_Activity) this.target;
                int resultCode = All_File_Storage_Activity.INITIAL_VALUE;
                activity.getClass();
                // Nothing is launched when the task failed or produced no ReviewInfo, so the
                // review step is silently skipped.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    if (reviewInfo != null) {
                        Task<Void> flow = activity.reviewManager.launchReviewFlow(activity, reviewInfo);
                        flow.addOnCompleteListener(new NoOpListener(0));
                    }
                }
                break;
            default:
                // Passing false lets a task that is already running finish instead of interrupting
                // it. Only pending runs are prevented.
                ScheduledFuture scheduledFuture = (ScheduledFuture) this.target;
                scheduledFuture.cancel(false);
                break;
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Records the loaded ad in the shared AppSettings fields before binding it into the
        // activity's static frame layout.
        Lang_Activity lang_Activity = (Lang_Activity) this.target;
        ImageView langSelectImage = Lang_Activity.langSelectImage;
        Preconditions2.checkParameterNotNull(lang_Activity, "this$0");
        Preconditions2.checkParameterNotNull(nativeAd, "nativeAd");
        AppSettings.isLangSelect = true;
        AppSettings.isReturn = false;
        AppSettings.nativeAd = nativeAd;
        FrameLayout frameLayout = Lang_Activity.frameLayout;
        if (frameLayout != null) {
            NativeAdBinder.bindNativeAd(frameLayout, lang_Activity);
        } else {
            // The following throw null guarantees control never continues with a null layout. If
            // throwUninitialized returns, a NullPointerException is raised instead.
            Preconditions2.throwUninitialized("framelayout");
            throw null;
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        // Releases a latch (type 14).
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public Object execute() {
        // Types 6 and 7 select a store operation. Any other type treats `target` as a
        // WorkInitializer.
        switch (this.type) {
            // The store cases return the store's own result. The fallback schedules work and
            // returns null.
            case 6:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 7:
                return ((EventStore) this.target).cleanUp();
        }
        ((WorkInitializer) this.target).ensureContextsScheduled();
        return null;
    }


    @Override
    public void dismissDialog() {
        // Closes the stored dialog holder after checking that it is non-null.
        DialogController holder = (DialogController) this.target;
        Preconditions2.checkParameterNotNull(holder, "this$0");
        holder.dismiss();
    }

    @Override
    public void accept(Object obj) {
        ButtonBindings buttonBindings = (ButtonBindings) this.target;
        // The value is unboxed for setClickable, so a null argument throws NullPointerException.
        // True or false is applied to all nine action buttons at once.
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
        Permission_Activity permission_Activity = (Permission_Activity) this.target;
        // The result code and data are never read. Any activity result, including a cancellation,
        // continues to openMainWithService.
        ActivityResult activityResult = (ActivityResult) obj;
        int i = Permission_Activity.DEFAULT_CODE;
        Preconditions2.checkParameterNotNull(permission_Activity, "this$0");
        permission_Activity.openMainWithService();
    }

    @Override
    public EventListener create(Call call) {
        // Wraps the stored listener in a factory and asks it for the listener for this call.
        return _UtilJvmKt.asFactory((EventListener) this.target).create(call);
    }
}
