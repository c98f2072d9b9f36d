/*
 * Coordinates a primary request with a fallback request named thumbnail, reporting to an optional
 * parent coordinator. start runs only the primary. When the primary reports failure the fallback
 * is started, and from then on the fallback, not the primary, may set the image and report status.
 * Both state fields are read and written under the caller-supplied lock, and the permission checks
 * also ask the parent. primary and thumbnail are not set by the constructor and must be assigned
 * before start, stop, clear or isComplete reach them.
 */
package com.velvatra.filexplorer.files;

public final class RequestCoordinatorPair implements RequestCoordinator, Playable {
    public final RequestCoordinator parent;
    public volatile Playable primary;
    public RequestState primaryState;
    /**
     * Guards both state fields and the parent calls; it is supplied by the caller rather than
     * created here.
     */
    public final Object lock;
    public volatile Playable thumbnail;
    public RequestState thumbnailState;

    @Override
    public final boolean canNotifyCleared(Playable request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinatorPair = this.parent;
            // Defers entirely to the parent without looking at the request, so with no parent
            // clearing is always allowed.
            z = requestCoordinatorPair == null || requestCoordinatorPair.canNotifyCleared(this);
        }
        return z;
    }

    @Override
    public final boolean canNotifyStatusChanged(Playable request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinatorPair = this.parent;
            boolean z2 = requestCoordinatorPair == null || requestCoordinatorPair.canNotifyStatusChanged(this);
            z = false;
            if (z2) {
                boolean equals;
                // Before the primary fails only the primary may report: with primaryState RUNNING,
                // a report from the thumbnail returns false.
                if (this.primaryState != RequestState.FAILED) {
                    equals = request.equals(this.primary);
                } else if (request.equals(this.thumbnail)) {
                    // once the primary request failed, only a finished thumbnail may report
                    equals = this.thumbnailState == RequestState.SUCCESS || this.thumbnailState == RequestState.FAILED;
                } else {
                    equals = false;
                }
                if (equals) {
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final boolean canSetImage(Playable request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinatorPair = this.parent;
            z = false;
            if ((requestCoordinatorPair == null || requestCoordinatorPair.canSetImage(this))
                    && (request.equals(this.primary) || (this.primaryState == RequestState.FAILED && request.equals(this.thumbnail)))) {
                z = true;
            }
        }
        return z;
    }

    public RequestCoordinatorPair(Object lock, RequestCoordinator parent) {
        this.primaryState = RequestState.CLEARED;
        this.thumbnailState = RequestState.CLEARED;
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = true;
            // The pair counts as running if either side is running.
            if (this.primaryState != RequestState.RUNNING) {
                if (this.thumbnailState != RequestState.RUNNING) {
                    z = false;
                }
            }
        }
        return z;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = true;
            // Asks the child requests themselves rather than the stored states, so both must be
            // non-null.
            if (!this.primary.isComplete()) {
                if (!this.thumbnail.isComplete()) {
                    z = false;
                }
            }
        }
        return z;
    }

    @Override
    public final boolean isReady() {
        boolean z;
        synchronized (this.lock) {
            // Ready only when neither side has started, or both have been cleared since.
            z = this.primaryState == RequestState.CLEARED && this.thumbnailState == RequestState.CLEARED;
        }
        return z;
    }

    @Override
    public final boolean isPaused() {
        boolean z;
        synchronized (this.lock) {
            z = true;
            if (this.primaryState != RequestState.PAUSED) {
                if (this.thumbnailState != RequestState.PAUSED) {
                    z = false;
                }
            }
        }
        return z;
    }

    @Override
    public final void start() {
        synchronized (this.lock) {
            // Starting twice does nothing; the thumbnail is left alone here and starts only from
            // onRequestFailed.
            if (this.primaryState != RequestState.RUNNING) {
                this.primaryState = RequestState.RUNNING;
                this.primary.start();
            }
        }
    }

    @Override
    public final void stop() {
        synchronized (this.lock) {
            // Only running sides are paused, so a side that succeeded or failed keeps its state.
            if (this.primaryState == RequestState.RUNNING) {
                this.primaryState = RequestState.PAUSED;
                this.primary.stop();
            }
            if (this.thumbnailState == RequestState.RUNNING) {
                this.thumbnailState = RequestState.PAUSED;
                this.thumbnail.stop();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            // The primary is cleared unconditionally, the thumbnail only when it is not already
            // cleared.
            this.primaryState = RequestState.CLEARED;
            this.primary.clear();
            if (this.thumbnailState != RequestState.CLEARED) {
                this.thumbnailState = RequestState.CLEARED;
                this.thumbnail.clear();
            }
        }
    }

    @Override
    public final void onRequestSuccess(Playable request) {
        synchronized (this.lock) {
            // A request matching neither side changes no state but still forwards success to the
            // parent.
            if (request.equals(this.primary)) {
                this.primaryState = RequestState.SUCCESS;
            } else if (request.equals(this.thumbnail)) {
                this.thumbnailState = RequestState.SUCCESS;
            }
            RequestCoordinator requestCoordinatorPair = this.parent;
            if (requestCoordinatorPair != null) {
                requestCoordinatorPair.onRequestSuccess(this);
            }
        }
    }

    @Override
    public final void onRequestFailed(Playable request) {
        synchronized (this.lock) {
            // Any request that is not the thumbnail counts as the primary. Only a thumbnail
            // failure is forwarded to the parent; a primary failure is absorbed and answered by
            // starting the fallback unless it is already running.
            if (request.equals(this.thumbnail)) {
                this.thumbnailState = RequestState.FAILED;
                RequestCoordinator requestCoordinatorPair = this.parent;
                if (requestCoordinatorPair != null) {
                    requestCoordinatorPair.onRequestFailed(this);
                }
            } else {
                this.primaryState = RequestState.FAILED;
                if (this.thumbnailState != RequestState.RUNNING) {
                    this.thumbnailState = RequestState.RUNNING;
                    this.thumbnail.start();
                }
            }
        }
    }

    @Override
    public final RequestCoordinator getRoot() {
        synchronized (this.lock) {
            RequestCoordinator requestCoordinatorPair = this.parent;
            // Climbs parents until one has none, which is the root.
            return requestCoordinatorPair != null ? requestCoordinatorPair.getRoot() : this;
        }
    }

    @Override
    public final boolean canMergeWith(Playable request) {
        // Merging needs another pair whose primary and thumbnail each merge with this pair's; this
        // check takes no lock.
        if (request instanceof RequestCoordinatorPair) {
            RequestCoordinatorPair other = (RequestCoordinatorPair) request;
            if (this.primary.canMergeWith(other.primary) && this.thumbnail.canMergeWith(other.thumbnail)) {
                return true;
            }
        }
        return false;
    }
}
