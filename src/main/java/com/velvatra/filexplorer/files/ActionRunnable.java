package com.velvatra.filexplorer.files;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.Lock;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private void notifyTableInvalidations() {
        Lock closeLock = ((TableObserverHolder) this.target).database.closeLock.readLock();
        Set<Integer> invalidatedTableIds = null;
        try {
            closeLock.lock();
            if (!((TableObserverHolder) this.target).ensureInitialized()) {
                return;
            }
            if (!((TableObserverHolder) this.target).pendingRefresh.compareAndSet(true, false)) {
                return;
            }
            if (((DatabaseWrapper) ((TableObserverHolder) this.target).database.openHelper.getWritableDatabase()).database.inTransaction()) {
                return;
            }
            if (((RoomConfig) ((TableObserverHolder) this.target).database).transactional) {
                DatabaseWrapper db = (DatabaseWrapper) ((TableObserverHolder) this.target).database.openHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    invalidatedTableIds = collectInvalidatedTableIds();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } else {
                invalidatedTableIds = collectInvalidatedTableIds();
            }
        } catch (IllegalStateException | SQLiteException e) {
            // Failures are ignored; ids collected before the failure are still delivered.
        } finally {
            closeLock.unlock();
        }

        if (invalidatedTableIds != null && !invalidatedTableIds.isEmpty()) {
            synchronized (((TableObserverHolder) this.target).observers) {
                EntryIterator iterator = (EntryIterator) ((TableObserverHolder) this.target).observers.iterator();
                while (iterator.hasNext()) {
                    ((TableObserver) ((Map.Entry) iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    private void retryDelegatedWork() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        Object obj = worker.getInputData().a_2.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        String string = obj instanceof String ? (String) obj : null;
        if (TextUtils.isEmpty(string)) {
            Logger2.get().error();
            worker.b();
            return;
        }
        worker.a = worker.getWorkerFactory().a(worker.getApplicationContext(), string, worker.a_2);
        if (worker.a == null) {
            Logger2.get().debug();
            worker.b();
            return;
        }
        WorkSpec workSpec = WorkManagerImpl.Q(worker.getApplicationContext()).a_15.n().j(worker.getId().toString());
        if (workSpec == null) {
            worker.b();
            return;
        }
        WorkConstraintsChecker constraintsChecker = new WorkConstraintsChecker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
        constraintsChecker.replace((Collection) Collections.singletonList(workSpec));
        if (!constraintsChecker.areAllConstraintsMet(worker.getId().toString())) {
            String.format("Constraints not met for delegate %s. Requesting retry.", string);
            Logger2.get().debug();
            RetryResult retry = new RetryResult();
            worker.a_6.i(retry);
            return;
        }
        String.format("Constraints met for delegate %s", string);
        Logger2.get().debug();
        try {
            ListenableWorkerResult startWork = worker.a.startWork();
            startWork.addListener(new DispatchRunnable4(worker, startWork, 9), worker.getBackgroundExecutor());
        } catch (Throwable th) {
            String.format("Delegated worker %s threw exception in startWork.", string);
            Logger2.get().logThrowable(th);
            synchronized (worker.a_3) {
                if (worker.a_4) {
                    Logger2.get().debug();
                    RetryResult retry2 = new RetryResult();
                    worker.a_6.i(retry2);
                } else {
                    worker.b();
                }
            }
        }
    }

    public final HashSet collectInvalidatedTableIds() {
        HashSet hashSet = new HashSet();
        Cursor cursor = ((TableObserverHolder) this.target).database.query(new NameList("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                hashSet.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        if (!hashSet.isEmpty()) {
            ((TableObserverHolder) this.target).cleanupStatement.execute();
        }
        return hashSet;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                try {
                    androidx.activity.a.n((androidx.activity.a) this.target);
                    return;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                }
            case 1:
                ProgressDrawable progressDrawable = (ProgressDrawable) this.target;
                progressDrawable.refresh(true);
                progressDrawable.invalidateSelf();
                return;
            case 2:
                ScrollAnimator scrollAnimator = (ScrollAnimator) this.target;
                if (scrollAnimator.animating) {
                    if (scrollAnimator.needsReset) {
                        scrollAnimator.needsReset = false;
                        ScrollerState resetScroller = scrollAnimator.scroller;
                        resetScroller.getClass();
                        resetScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        resetScroller.stopTime = -1L;
                        resetScroller.deltaTime = resetScroller.startTime;
                        resetScroller.rampValue = 0.5f;
                    }
                    ScrollerState scroller = scrollAnimator.scroller;
                    // Finished once the ramp-down after the stop time has elapsed.
                    boolean finished = scroller.stopTime > 0L
                            && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration;
                    if (finished || !scrollAnimator.shouldAnimate()) {
                        scrollAnimator.animating = false;
                        return;
                    }
                    if (scrollAnimator.needsCancel) {
                        scrollAnimator.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollAnimator.target.onTouchEvent(event);
                        event.recycle();
                    }
                    if (scroller.deltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float value = scroller.getValueAt(currentAnimationTimeMillis);
                    long elapsed = currentAnimationTimeMillis - scroller.deltaTime;
                    scroller.deltaTime = currentAnimationTimeMillis;
                    ScrollCompat.scrollListBy(scrollAnimator.listTarget,
                            (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocity));
                    View view = scrollAnimator.target;
                    WeakHashMap weakHashMap = ViewCompatTags.tagMap;
                    ViewCompatPost.postOnAnimation(view, this);
                    return;
                }
                return;
            case 3:
                ((Presenter) this.target).setState(0);
                return;
            case 4:
                StringUtils.inspect(this.target);
                SystemClock.uptimeMillis();
                throw null;
            case 5:
                Object pending;
                synchronized (((androidx.lifecycle.b) this.target).a_2) {
                    pending = ((androidx.lifecycle.b) this.target).c_2;
                    ((androidx.lifecycle.b) this.target).c_2 = androidx.lifecycle.b.d;
                }
                ((androidx.lifecycle.b) this.target).e(pending);
                return;
            case 6:
                notifyTableInvalidations();
                return;
            case 7:
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.setScrollState(0);
                viewPager.r();
                return;
            case 8:
                retryDelegatedWork();
                return;
            case 9:
                GlideRequestManager requestManager = (GlideRequestManager) this.target;
                requestManager.registry.unregister(requestManager);
                return;
            case 10:
                BlockingDispatcher blockingDispatcher = (BlockingDispatcher) this.target;
                blockingDispatcher.getClass();
                while (true) {
                    try {
                        blockingDispatcher.dispatch((QueuedTask) blockingDispatcher.queue.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 11:
                Context context = ((ToastHolder) this.target).context;
                Toast.makeText(context, context.getResources().getString(R.string.status_not_toast), 0).show();
                return;

            case 12:
                ((ThreadLocal) ((ThreadLocalFlag) this.target).state).set(Boolean.TRUE);
                return;
            default:
                SyncTask syncTask = (SyncTask) this.target;
                if (syncTask.isActive()) {
                    BillingState state = syncTask.stateStore.load();
                    if (!new Date(syncTask.clock.currentTimeMillis()).before(state.nextAllowedTime)) {
                        TaskSource source = (TaskSource) syncTask.source;
                        Task first = source.primaryTask();
                        Task second = source.secondaryTask();
                        Task allComplete = Tasks.whenAllComplete(first, second);
                        ContinuationA continuationA = new ContinuationA(syncTask, first, second, 2);
                        ScheduledExecutorService scheduledExecutorService = syncTask.executor;
                        Task continueWithTask = allComplete.continueWithTask(scheduledExecutorService, continuationA);
                        Tasks.whenAllComplete(continueWithTask).continueWith(scheduledExecutorService, new ContinuationB(syncTask, continueWithTask, 9));
                        return;
                    }
                    syncTask.reschedule();
                    return;
                }
                return;
        }
    }
}
