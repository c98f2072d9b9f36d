/*
 * Turns gesture detector callbacks into changes to a TransformView's state. A double tap toggles
 * the zoom, a fling starts a scroller-driven animation, and a pinch either scales the state matrix
 * around its focus or drives a zoom-out exit through the ExitController. Single taps and long
 * presses are forwarded as clicks on the target view. Each handler first checks the view's
 * CropImageOptions gesture flags. onScaleBegin and onScaleEnd bracket a pinch by setting and
 * clearing scaleInProgress and the exit controller's flags, and onScale reads these flags.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class TouchGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {

    public final TransformView target;

    public TouchGestureListener(TransformView target) {
        this.target = target;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // The cast requires target to be an ExtendedTransformView; any other TransformView throws
        // ClassCastException here, in onFling and in onScaleBegin.
        TransformView view = (ExtendedTransformView) target;
        CropImageOptions settings = view.settings;
        // Only the ACTION_UP of the second tap acts, and nothing happens while a pinch is in
        // progress.
        if (!(settings.isGesturesEnabled() && settings.doubleTapEnabled) || e.getActionMasked() != MotionEvent.ACTION_UP || view.scaleInProgress) {
            return false;
        }
        float x = e.getX();
        float y = e.getY();
        StateController stateController = view.stateController;
        ZoomBounds zoomBounds = stateController.zoomBounds;
        State state = view.state;
        zoomBounds.update(state);
        float minZoom = zoomBounds.minZoom;
        float targetZoom = stateController.settings.doubleTapZoom;
        // A configured double tap zoom that is zero, negative or NaN falls back to the maximum
        // zoom.
        if (!(targetZoom > 0.0F)) {
            targetZoom = zoomBounds.maxZoom;
        }
        // Toggle between the minimum zoom and the double tap zoom
        float middleZoom = (minZoom + targetZoom) * 0.5F;
        // Example: with minZoom 1 and targetZoom 3 the middle is 2, so a zoom of 1.5 goes to 3 and
        // a zoom of 2.5 goes back to 1.
        float newZoom = state.zoom < middleZoom ? targetZoom : minZoom;
        State endState = new State();
        // The end state is a copy of the current state zoomed to newZoom at the tap coordinates,
        // and animateStateTo animates toward it.
        endState.set(state);
        endState.zoomTo(newZoom, x, y);
        view.animateStateTo(endState, true);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        TransformView view = (ExtendedTransformView) target;
        CropImageOptions settings = view.settings;
        // A fling needs both panning and flinging enabled, and it is ignored while a state
        // animation runs.
        if (!(settings.isGesturesEnabled() && settings.panEnabled) || !(settings.isGesturesEnabled() && settings.flingEnabled) || view.isAnimatingState()) {
            return false;
        }
        // While an exit is active, the fling is consumed without moving anything.
        if (!view.exitController.isExitActive()) {
            // Any running fling is stopped before the bounds and the scroller are set up again.
            view.stopFlingAnimation();
            FlingBounds flingBounds = view.flingBounds;
            State state = view.state;
            flingBounds.set(state);
            float x = state.x;
            float y = state.y;
            float[] point = FlingBounds.tmpPoint;
            point[0] = x;
            point[1] = y;
            // Extend the bounds so that the current position stays reachable
            float rotation = flingBounds.rotation;
            // With rotated bounds, the position is rotated back by the same angle around the
            // bounds' pivot, so it is added to the bounds in their own frame.
            if (rotation != 0.0F) {
                Matrix matrix = FlingBounds.tmpMatrix;
                matrix.setRotate(-rotation, flingBounds.pivotX, flingBounds.pivotY);
                matrix.mapPoints(point);
            }
            flingBounds.bounds.union(point[0], point[1]);
            // Velocities are cut to 90% and then limited; for example, velocityX 2000 is passed as
            // limitFlingVelocity(1800). The scroller itself gets no limits on either axis.
            view.flingScroller.fling(Math.round(state.x), Math.round(state.y), view.limitFlingVelocity(velocityX * 0.9F), view.limitFlingVelocity(0.9F * velocityY), Integer.MIN_VALUE,
                    Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            // The animation is started only after the scroller holds the new fling, and
            // onFlingStarted is reported afterward.
            view.flingAnimation.start();
            view.onFlingStarted();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        TransformView view = target;
        CropImageOptions settings = view.settings;
        // A long press is forwarded only if gestures are on and at least one of pan, zoom,
        // rotation or double tap is enabled.
        if (settings.isGesturesEnabled() && (settings.panEnabled || settings.zoomEnabled || settings.rotationEnabled || settings.doubleTapEnabled)) {
            view.targetView.performLongClick();
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        TransformView view = target;
        CropImageOptions settings = view.settings;
        if (!(settings.isGesturesEnabled() && settings.zoomEnabled) || view.isAnimatingState()) {
            return false;
        }
        float scaleFactor = detector.getScaleFactor();
        // A NaN scale factor or focus is ignored and reported as unhandled.
        if (Float.isNaN(scaleFactor) || Float.isNaN(detector.getFocusX()) || Float.isNaN(detector.getFocusY())) {
            return false;
        }
        ExitController exitController = view.exitController;
        TransformView owner = exitController.controller;
        CropImageOptions ownerSettings = owner.settings;
        ExitType exitType;
        // With gestures off, the exit type counts as NONE, so a zoom exit is never allowed.
        if (ownerSettings.isGesturesEnabled()) {
            exitType = ownerSettings.exitType;
        } else {
            exitType = ExitType.NONE;
        }
        TransformView ownerView = exitController.controller;
        // Zooming out may only start an exit while the content is not zoomed in beyond the fit zoom
        boolean zoomExitAllowed;
        // Example: with fitZoom 1 and a zoom of 1.2, compare is positive, so skipZoomExit is set
        // and stays set for the rest of the pinch until onScaleEnd clears it.
        if ((exitType == ExitType.ALL || exitType == ExitType.ZOOM) && !exitController.zoomExitBlocked) {
            State ownerState = ownerView.state;
            ZoomBounds zoomBounds = ownerView.stateController.zoomBounds;
            zoomBounds.update(ownerState);
            float fitZoom = zoomBounds.fitZoom;
            zoomExitAllowed = State.compare(ownerState.zoom, fitZoom) <= 0;
        } else {
            zoomExitAllowed = false;
        }
        if (!zoomExitAllowed) {
            exitController.skipZoomExit = true;
        }
        boolean skipZoomExit = exitController.skipZoomExit;
        State state = owner.state;
        // Because the condition short-circuits, accumulatedScale is multiplied only when every
        // earlier check passes and the pinch is shrinking. Example: factors of 0.9 three times
        // give 0.9, 0.81 and 0.729, so the exit starts on the third event.
        if (!skipZoomExit && !exitController.isExitActive() && exitController.isExitEnabled() && scaleFactor < 1.0F && (exitController.accumulatedScale *= scaleFactor) < 0.75F) {
            exitController.isZoomExiting = true;
            exitController.exitStartZoom = state.zoom;
            // Starting the exit records the zoom it began from and increments disableCount on the
            // owner's settings.
            ownerView.settings.disableCount++;
            if (ownerView instanceof ExtendedTransformView) {
                ExtendedTransformView extendedView = (ExtendedTransformView) ownerView;
            }
        }
        boolean exitActive;
        if (exitController.isZoomExiting) {
            // Progress is the new zoom relative to the start zoom, clamped to between 0.01 and 1.
            // Example: start zoom 2, current zoom 1.6 and factor 0.9 give 1.44 / 2 = 0.72.
            float progress = exitController.exitProgress = state.zoom * scaleFactor / exitController.exitStartZoom;
            Matrix unusedMatrix = MatrixUtils.tmpMatrix;
            exitController.exitProgress = Math.max(0.01F, Math.min(progress, 1.0F));
            Point pivot = ExitController.tmpPoint;
            // The pivot is the point that the options' gravity picks inside the bounds computed by
            // GravityUtils.
            GravityUtils.computeAnchor(owner.settings, pivot);
            // Pinching back to the start zoom restores it exactly at the pivot instead of scaling
            // the matrix.
            if (exitController.exitProgress == 1.0F) {
                state.zoomTo(exitController.exitStartZoom, pivot.x, pivot.y);
            } else {
                float factor = RangeUtils.map(scaleFactor, 1.0F, 0.75F, 1.0F);
                float anchorX = pivot.x;
                float anchorY = pivot.y;
                State.checkValue(factor);
                Matrix matrix = state.matrix;
                State.checkValue(anchorX);
                State.checkValue(anchorY);
                matrix.postScale(factor, factor, anchorX, anchorY);
                state.updateFromMatrix(true, false);
            }
            exitController.updateState();
            // At full progress the exit is finished and counted as active, so the ordinary scaling
            // below is skipped for this event.
            if (exitController.exitProgress == 1.0F) {
                exitController.finishExit();
                exitActive = true;
            } else {
                exitActive = exitController.isExitActive();
            }
        } else {
            exitActive = exitController.isExitActive();
        }
        // An ordinary pinch stores the focus as the view's pivot, post-scales the state matrix
        // around it and marks the state changed. Example: a factor of 1.1 at focus (100, 200)
        // scales by 1.1 about that point.
        if (!exitActive) {
            view.pivotX = detector.getFocusX();
            float focusY = detector.getFocusY();
            view.pivotY = focusY;
            float focusX = view.pivotX;
            State viewState = view.state;
            State.checkValue(scaleFactor);
            Matrix matrix = viewState.matrix;
            State.checkValue(focusX);
            State.checkValue(focusY);
            matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            viewState.updateFromMatrix(true, false);
            view.stateChanged = true;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        TransformView view = (ExtendedTransformView) target;
        CropImageOptions settings = view.settings;
        boolean zoomEnabled = settings.isGesturesEnabled() && settings.zoomEnabled;
        // scaleInProgress mirrors whether zooming is allowed. Returning false makes
        // ScaleGestureDetector drop the rest of this gesture.
        view.scaleInProgress = zoomEnabled;
        if (zoomEnabled) {
            view.exitController.isScaling = true;
        }
        return zoomEnabled;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        TransformView view = target;
        if (view.scaleInProgress) {
            ExitController exitController = view.exitController;
            exitController.isScaling = false;
            // Clearing skipZoomExit lets the next pinch decide again whether a zoom exit may
            // start.
            exitController.skipZoomExit = false;
            // A pinch that ends partway through a zoom exit still finishes the exit.
            if (exitController.isZoomExiting) {
                exitController.finishExit();
            }
        }
        view.scaleInProgress = false;
        // scaleEnded is set after every pinch, even one that was refused at its start.
        view.scaleEnded = true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        TransformView view = target;
        CropImageOptions settings = view.settings;
        // With double tap enabled, a click waits for tap confirmation here; otherwise
        // onSingleTapUp clicks at once, so only one of the two handlers clicks for a given
        // setting.
        if (settings.isGesturesEnabled() && settings.doubleTapEnabled) {
            view.targetView.performClick();
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false leaves the down event unconsumed by this listener.
        target.handleDown(e);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolling is handled entirely by the view, and its result is returned as is.
        return target.handleScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        TransformView view = target;
        CropImageOptions settings = view.settings;
        // Clicks immediately only when double tap is disabled, because no second tap needs to be
        // ruled out.
        if (!(settings.isGesturesEnabled() && settings.doubleTapEnabled)) {
            view.targetView.performClick();
        }
        return false;
    }
}
