/*
 * Runs one load job: it holds callbacks with their executors, starts a decode task on an executor
 * chosen by its first stage, and on success or failure dispatches one runnable per callback and
 * reports completion to the engine. pendingCallbacks counts outstanding dispatches; when it rises
 * from zero the cached resource is acquired, and when it falls back to zero the job resets itself,
 * returns to the pool and releases the resource. Mutable state is guarded by this object's
 * monitor, and engine notifications and the dispatch loops run outside it. release requires key to
 * have been assigned.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class EngineJob implements JobCallback, TaskProvider {
    /**
     * Shared instance stored into factory by every constructor call.
     */
    public static final FetchOptions defaultFactory = new FetchOptions(7);
    public final MarkerInterface5 listener;
    public DigestUpdatable key;
    public boolean onlyRetrieveFromCache;
    public DecodeCallbacks decodeCallbacks;
    public ResultValue resource;
    public DecodeTask decodeJob;
    public DataSource currentRunnable;
    public final ComponentDependencyProvider sourceUnlimitedExecutor;
    public final ObjectPool pool;
    public final ComponentDependencyProvider animationExecutor;
    public final FetchOptions factory;
    public final ComponentDependencyProvider sourceExecutor;
    /**
     * One count per dispatched callback runnable plus one held by the notifying method until its
     * dispatch loop ends.
     */
    public final AtomicInteger pendingCallbacks = new AtomicInteger();
    public final ReleaseGuard releaseGuard = new ReleaseGuard();
    public final ComponentDependencyProvider diskCacheExecutor;
    public final EmptyMarker2 resourceListener;
    public boolean hasResource;
    public boolean useAnimationPool;
    public CachedResource engineResource;
    public boolean hasLoadFailed;
    public boolean isCacheable;
    public boolean useUnlimitedSourceExecutor;

    /**
     * Volatile because cancel and isDone are not synchronized and may read it from another thread.
     */
    public volatile boolean isCancelled;
    public final IterableList callbacks;
    public boolean isReleased;

    public EngineJob(ComponentDependencyProvider componentDependencyProvider, ComponentDependencyProvider componentDependencyProvider2, ComponentDependencyProvider componentDependencyProvider3, ComponentDependencyProvider componentDependencyProvider4, MarkerInterface5 markerInterface5, EmptyMarker2 emptyMarker2, ObjectPool objectPool) {
        FetchOptions factory2 = defaultFactory;
        // Initial capacity 2; entries pair each callback with the executor it runs on.
        this.callbacks = new IterableList(new ArrayList<>(2));
        this.diskCacheExecutor = componentDependencyProvider;
        this.sourceExecutor = componentDependencyProvider2;
        this.sourceUnlimitedExecutor = componentDependencyProvider3;
        this.animationExecutor = componentDependencyProvider4;
        this.listener = markerInterface5;
        this.resourceListener = emptyMarker2;
        this.pool = objectPool;
        this.factory = factory2;
    }

    /**
     * A callback added after completion is served at once: success runnable (1) if a resource
     * exists, failure runnable (0) if the load failed; otherwise it waits for a notify call. Each
     * immediate dispatch first raises the pending count by one.
     */
    public final synchronized void addCallback(final LoadCallback callback, Executor executor) {
        releaseGuard.ensureNotReleased();
        this.callbacks.items.add(new ExecutorKey(callback, executor));
        CallbackRunnable task;
        if (hasResource) {
            incrementPendingCallbacks(1);
            task = new CallbackRunnable(this, callback, 1);
        } else if (hasLoadFailed) {
            incrementPendingCallbacks(1);
            task = new CallbackRunnable(this, callback, 0);
        } else {
            Preconditions2.check("Cannot add callbacks to a cancelled EngineJob", !this.isCancelled);
            return;
        }
        executor.execute(task);
    }

    /**
     * A no-op once the job has failed, produced a resource or been cancelled.
     */
    public final void cancel() {
        if (isDone()) {
            return;
        }
        isCancelled = true;
        DecodeTask decodeJob2 = decodeJob;
        // Marks the decode task cancelled and stops its active task if one is running.
        decodeJob2.isCancelled = true;
        Cancellable cancellable = decodeJob2.activeTask;
        if (cancellable != null) {
            cancellable.cancel();
        }
        DigestUpdatable jobKey = key;
        // The listener is cast to JobEngine, so a listener of another type throws here.
        JobEngine engine = (JobEngine) listener;
        synchronized (engine) {
            JobRegistry registry = engine.jobRegistry;
            // Remove this job from the engine's registry only if it is still the registered one.
            Map map = (Map) (onlyRetrieveFromCache ? registry.cacheOnlyJobs : registry.jobs);
            if (equals(map.get(jobKey))) {
                map.remove(jobKey);
            }
        }
    }

    public final void notifyFailure() {
        DigestUpdatable failedKey;
        List<ExecutorKey> callbacksCopy;
        synchronized (this) {
            releaseGuard.ensureNotReleased();
            // A cancelled job gets no failure callbacks; it is released instead.
            if (this.isCancelled) {
                release();
                return;
            }
            if (this.callbacks.items.isEmpty()) {
                throw new IllegalStateException("Received an exception without any callbacks to notify");
            }
            if (this.hasLoadFailed) {
                throw new IllegalStateException("Already failed once");
            }
            this.hasLoadFailed = true;
            failedKey = this.key;
            callbacksCopy = new ArrayList<>(this.callbacks.items);
            // Count is callbacks plus one; e.g. 2 callbacks give 3, and decrementAndFinish below
            // drops the extra one after every runnable is queued.
            this.incrementPendingCallbacks(callbacksCopy.size() + 1);
        }

        ((JobEngine) listener).onJobComplete(this, failedKey, null);

        // Iterates a copy made under the lock, so callbacks added or removed meanwhile do not
        // affect this loop.
        for (final ExecutorKey entry : callbacksCopy) {
            entry.executor.execute(new CallbackRunnable(this, entry.callback, 0));
        }

        this.decrementAndFinish();
    }

    public final void notifyResourceReady() {
        List<ExecutorKey> callbacksCopy;
        DigestUpdatable readyKey;
        CachedResource readyResource;
        synchronized (this) {
            releaseGuard.ensureNotReleased();
            if (isCancelled) {
                // A result arriving after cancellation is recycled and the job released, without
                // any callback.
                resource.recycle();
                release();
                return;
            }
            if (callbacks.items.isEmpty()) {
                throw new IllegalStateException("Received a resource without any callbacks to notify");
            }
            if (hasResource) {
                throw new IllegalStateException("Already have resource");
            }

            // Wraps the raw resource with the job's key, cacheability and resource listener; the
            // wrapper is what callbacks and the engine receive.
            engineResource = new CachedResource(resource, isCacheable, true, key, resourceListener);
            hasResource = true;
            callbacksCopy = new ArrayList<>(callbacks.items);
            // Plus one as in notifyFailure; the first increment from zero acquires engineResource.
            incrementPendingCallbacks(callbacksCopy.size() + 1);
            readyKey = key;
            readyResource = engineResource;
        }

        ((JobEngine) listener).onJobComplete(this, readyKey, readyResource);

        for (final ExecutorKey entry : callbacksCopy) {
            entry.executor.execute(new CallbackRunnable(this, entry.callback, 1));
        }

        this.decrementAndFinish();
    }

    @Override
    public final ReleaseGuard getVerifier() {
        return this.releaseGuard;
    }

    /**
     * Done means failed, holding a resource or cancelled.
     */
    public final boolean isDone(){
        return this.hasLoadFailed || this.hasResource || this.isCancelled;
    }

    public final synchronized void release() {
        // Clears every field and releases the decode task before the job is handed back to the
        // pool for reuse; a null key means the job is not in use and throws
        // IllegalArgumentException.
        if (this.key != null) {
            this.callbacks.items.clear();
            this.key = null;
            this.engineResource = null;
            this.resource = null;
            this.hasLoadFailed = false;
            this.isCancelled = false;
            this.hasResource = false;
            this.isReleased = false;
            this.decodeJob.release();
            this.decodeJob = null;
            this.decodeCallbacks = null;
            this.currentRunnable = null;
            this.pool.accepts(this);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final synchronized void removeCallback(LoadCallback callback) {
        this.releaseGuard.ensureNotReleased();
        // Removes the entry equal to one built with the direct executor; whether it matches
        // depends on ExecutorKey equality.
        this.callbacks.items.remove(new ExecutorKey(callback, DefaultExecutors.directExecutor));
        // With no callbacks left the job is cancelled; a finished job with nothing pending is
        // released at once.
        if (callbacks.items.isEmpty()) {
            cancel();
            if ((hasResource || hasLoadFailed) && pendingCallbacks.get() == 0) {
                release();
            }
        }
    }

    public final synchronized void start(DecodeTask decodeJob2) {
        this.decodeJob = decodeJob2;
        // Disk-cache stages run on the disk-cache executor; otherwise the flags pick the
        // unlimited-source, animation or ordinary source executor, in that order of priority.
        final DecodeStage stage = decodeJob2.getNextStage(DecodeStage.INITIALIZE);
        boolean b = true;
        ComponentDependencyProvider executor;
        if (stage != DecodeStage.RESOURCE_CACHE && stage != DecodeStage.DATA_CACHE) {
            b = false;
        }

        if (b) {
            executor = this.diskCacheExecutor;
        } else if (this.useUnlimitedSourceExecutor) {
            executor = sourceUnlimitedExecutor;
        } else if (useAnimationPool) {
            executor = animationExecutor;
        } else {
            executor = sourceExecutor;
        }

        executor.execute(decodeJob2);
    }

    /**
     * Only valid after completion; getAndAdd returns the old value, so the resource is acquired
     * once, when the count leaves zero, e.g. 0 to 3.
     */
    public final synchronized void incrementPendingCallbacks(int count) {
        Preconditions2.check("Not yet complete!", this.isDone());
        if (this.pendingCallbacks.getAndAdd(count) == 0) {
            CachedResource resourceToAcquire = this.engineResource;
            if (resourceToAcquire != null) {
                resourceToAcquire.acquire();
            }
        }
    }

    public final void decrementAndFinish() {
        CachedResource engineResource2;
        synchronized (this) {
            this.releaseGuard.ensureNotReleased();

            Preconditions2.check("Not yet complete!", this.isDone());
            // A count below zero fails the check; reaching zero finishes the job.
            int remaining = pendingCallbacks.decrementAndGet();
            Preconditions2.check("Can't decrement below 0", remaining >= 0);
            if (remaining == 0) {
                // Captured before release because release nulls the field; the resource is
                // released after leaving the lock.
                engineResource2 = this.engineResource;
                this.release();
            } else {
                engineResource2 = null;
            }
        }

        if (engineResource2 != null) {
            engineResource2.release();
        }
    }
}
