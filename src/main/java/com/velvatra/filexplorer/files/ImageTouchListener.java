/*
 * Handles touches on a movable view: one finger drags it, and two fingers scale, rotate and move
 * it around the pinch focus. Each event first goes through two-finger state kept in a
 * ScaleGestureTracker (pointer ids, spans, focus, pressure), whose DragState listener holds the
 * pivot and starting span. It then goes to a GestureDetector, then to single-pointer dragging,
 * which runs only while no pinch is in progress. On release outside both the target view and the
 * image area, the view's vertical translation is animated back to zero.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import iamutkarshtiwari.github.io.ananas.editimage.view.imagezoom.ImageViewTouch;

public final class ImageTouchListener implements View.OnTouchListener {
    /**
     * Last finger position in the touched view's own coordinates, set on ACTION_DOWN and on
     * pointer hand-off. It is not updated on move: the view moves under the finger, so the local
     * coordinate drifts from it only by the new movement.
     */
    public float lastX;
    public float lastY;
    /**
     * Id of the pointer driving one-finger drags, -1 when none is tracked.
     */
    public int activePointerId = -1;
    public StickerViews rotationHelper;
    /**
     * Reused buffer for getLocationOnScreen results during release hit tests.
     */
    public final int[] locationBuffer = new int[2];
    public final GestureDetector gestureDetector;
    /**
     * Scratch rectangle for release hit tests, overwritten with on-screen bounds on each
     * ACTION_UP.
     */
    public final Rect drawingRect;
    public final ScaleGestureTracker multiTouchHandler;
    public final Marker4 callback;
    /**
     * Optional drop target; when it is null, a release is tested only against imageTouch.
     */
    public final View targetView;
    /**
     * Image area tested on release. It is used without a null check, so it must be non-null
     * whenever a release misses targetView.
     */
    public final ImageView imageTouch;

    public ImageTouchListener(ImageView targetView, ImageViewTouch imageTouch,
                              EditImageAddTextFragment fragment, Context context) {
        // The tracker's listener, a DragState, stores the pivot and starting span that onTouch
        // reads back on each pinch move.
        this.multiTouchHandler = new ScaleGestureTracker(new DragState(this));
        this.gestureDetector = new GestureDetector(
                context,
                new TouchGestureListener(this));

        this.targetView = targetView;
        this.imageTouch = imageTouch;
        this.callback = fragment;

        // The rectangle set here is only a starting value; every ACTION_UP replaces it with
        // on-screen bounds.
        if (targetView != null) {
            this.drawingRect = new Rect(
                    targetView.getLeft(),
                    targetView.getTop(),
                    targetView.getRight(),
                    targetView.getBottom());
        } else {
            this.drawingRect = new Rect(0, 0, 0, 0);
        }
    }

    /**
     * Moves a view by a delta given in its own coordinates. mapVectors applies the view matrix's
     * scale and rotation but not its translation, turning the delta into the parent's frame before
     * it is added. Example: at scale 2, a local delta of (5, 0) becomes (10, 0).
     */
    public static void translateView(View view, float x, float y) {
        float[] vector = {x, y};
        view.getMatrix().mapVectors(vector);

        float currentX = view.getTranslationX();
        float newX = currentX + vector[0];

        float currentY = view.getTranslationY();
        float newY = currentY + vector[1];

        view.setTranslationX(newX);
        view.setTranslationY(newY);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ScaleGestureTracker tracker = this.multiTouchHandler;
        int actionMasked = event.getActionMasked();
        // A new first finger clears any leftover two-finger state before the event is examined.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            tracker.reset();
        }
        // two-finger scale, rotation and pivot handling
        gesture:
        {
            // While invalidGesture is set, the whole pinch block is skipped.
            if (!tracker.invalidGesture) {
                boolean inProgress = tracker.inProgress;
                PointF currentSpan = tracker.currentSpan;
                DragState listener = tracker.listener;
                int pointerId;
                // Not pinching yet: remember the first finger, and start a pinch when a second
                // finger lands.
                if (!inProgress) {
                    if (actionMasked == MotionEvent.ACTION_DOWN) {
                        pointerId = event.getPointerId(0);
                        tracker.activeId0 = pointerId;
                        tracker.active0MostRecent = true;
                        break gesture;
                    }
                    if (actionMasked == MotionEvent.ACTION_UP) {
                        tracker.reset();
                        break gesture;
                    }
                    if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                        break gesture;
                    }
                    // The copy kept from the previous event is recycled before being replaced,
                    // since MotionEvent.obtain copies come from a pool and should be returned.
                    MotionEvent previousEvent = tracker.previousEvent;
                    if (previousEvent != null) {
                        previousEvent.recycle();
                    }
                    tracker.previousEvent = MotionEvent.obtain(event);
                    int actionIndex = event.getActionIndex();
                    int findPointerIndex = event.findPointerIndex(tracker.activeId0);
                    int secondId = tracker.activeId1 = event.getPointerId(actionIndex);
                    // If the first tracked finger is gone, or is the finger that just went down,
                    // another pointer is chosen for it so the pair refers to two different
                    // pointers.
                    if (findPointerIndex < 0 || findPointerIndex == actionIndex) {
                        tracker.activeId0 = event.getPointerId(ScaleGestureTracker.findNewActiveIndex(event, secondId, -1));
                    }
                    tracker.active0MostRecent = false;
                } else {
                    if (actionMasked == MotionEvent.ACTION_UP) {
                        tracker.reset();
                        break gesture;
                    }
                    // A move during a pinch updates the tracker's spans, focus and pressure, then
                    // applies translation, scale and rotation to the view.
                    if (actionMasked == MotionEvent.ACTION_MOVE) {
                        tracker.updateState(event);
                        // ignore events whose pressure dropped too far below the previous one
                        if (tracker.currentPressure / tracker.previousPressure > 0.67F) {
                            // A value of -1 marks the scale factor or a span length as not
                            // computed, and each is then worked out on demand. Example: a previous
                            // finger spacing of 200 px and a current one of 300 px give a factor
                            // of 1.5.
                            if (tracker.scaleFactor == -1.0F) {
                                if (tracker.currentLength == -1.0F) {
                                    float deltaX = tracker.currentDeltaX;
                                    float deltaY = tracker.currentDeltaY;
                                    tracker.currentLength = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                                }
                                float currentLength = tracker.currentLength;
                                if (tracker.previousLength == -1.0F) {
                                    float deltaX = tracker.previousDeltaX;
                                    float deltaY = tracker.previousDeltaY;
                                    tracker.previousLength = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                                }
                                tracker.scaleFactor = currentLength / tracker.previousLength;
                            }
                            float scaleFactor = tracker.scaleFactor;
                            // Both spans are normalized in place to unit vectors, so the angle
                            // compares directions only. This mutates the PointF objects held by
                            // DragState and the tracker.
                            PointF previousSpan = listener.previousSpan;
                            float previousX = previousSpan.x;
                            float previousY = previousSpan.y;
                            float previousSpanLength = (float) Math.sqrt(previousY * previousY + previousX * previousX);
                            previousSpan.x /= previousSpanLength;
                            previousSpan.y /= previousSpanLength;
                            float currentX = currentSpan.x;
                            float currentY = currentSpan.y;
                            float spanLength = (float) Math.sqrt(currentY * currentY + currentX * currentX);
                            float normalizedX = currentSpan.x /= spanLength;
                            // angle between the previous and current span, radians to degrees
                            float angle = (float) ((Math.atan2(currentSpan.y /= spanLength, normalizedX)
                                    - Math.atan2(previousSpan.y, previousSpan.x)) * 57.29577951308232);
                            // The view moves by the distance from the stored pivot to the current
                            // focus point.
                            float focusX = tracker.focusX;
                            float pivotX = listener.pivotX;
                            float moveX = focusX - pivotX;
                            float focusY = tracker.focusY;
                            float pivotY = listener.pivotY;
                            float moveY = focusY - pivotY;
                            // Changing the pivot alone would shift where the transformed view is
                            // drawn. Mapping the origin before and after the change and
                            // subtracting the difference from the translation keeps the view in
                            // place.
                            if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
                                float[] before = {0.0F, 0.0F};
                                view.getMatrix().mapPoints(before);
                                view.setPivotX(pivotX);
                                view.setPivotY(pivotY);
                                float[] after = {0.0F, 0.0F};
                                view.getMatrix().mapPoints(after);
                                float offsetX = after[0] - before[0];
                                float offsetY = after[1] - before[1];
                                view.setTranslationX(view.getTranslationX() - offsetX);
                                view.setTranslationY(view.getTranslationY() - offsetY);
                            }
                            translateView(view, moveX, moveY);
                            // Scale is clamped to 0.2 to 10. Example: a current scale of 8 times a
                            // factor of 1.5 gives 12, which is stored as 10.
                            float scale = Math.max(0.2F, Math.min(10.0F, view.getScaleX() * scaleFactor));
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            // Rotation is wrapped into -180 to 180 degrees. Example: 170 plus 20
                            // gives 190, which is stored as -170.
                            float rotation = view.getRotation() + angle;
                            if (rotation > 180.0F) {
                                rotation -= 360.0F;
                            } else if (rotation < -180.0F) {
                                rotation += 360.0F;
                            }
                            view.setRotation(rotation);
                        }
                        break gesture;
                    }
                    if (actionMasked == MotionEvent.ACTION_CANCEL) {
                        tracker.reset();
                        break gesture;
                    }
                    // While pinching, any action other than pointer down or pointer up is ignored
                    // here.
                    if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                        if (actionMasked != MotionEvent.ACTION_POINTER_UP) {
                            break gesture;
                        }
                        // A finger lifting during a pinch: with three or more fingers down the
                        // pinch can continue on a replacement pointer, while with two it ends.
                        int pointerCount = event.getPointerCount();
                        int actionIndex = event.getActionIndex();
                        int upPointerId = event.getPointerId(actionIndex);
                        int gestureEnded;
                        if (pointerCount > 2) {
                            int activeId0 = tracker.activeId0;
                            replacement:
                            {
                                swap:
                                {
                                    // When the lifted finger is one of the tracked pair, the
                                    // replacement is searched for while excluding the other
                                    // tracked pointer. Finding none ends the gesture.
                                    if (upPointerId == activeId0) {
                                        int index = ScaleGestureTracker.findNewActiveIndex(event, tracker.activeId1, actionIndex);
                                        if (index < 0) {
                                            gestureEnded = 1;
                                            break replacement;
                                        }
                                        tracker.activeId0 = event.getPointerId(index);
                                        tracker.active0MostRecent = true;
                                    } else {
                                        // A lifted finger that is not tracked leaves the pair
                                        // unchanged.
                                        if (upPointerId != tracker.activeId1) {
                                            break swap;
                                        }
                                        int index = ScaleGestureTracker.findNewActiveIndex(event, activeId0, actionIndex);
                                        if (index < 0) {
                                            gestureEnded = 1;
                                            break replacement;
                                        }
                                        tracker.activeId1 = event.getPointerId(index);
                                        tracker.active0MostRecent = false;
                                    }
                                    // After a swap, the pivot and starting span are reset to the
                                    // new pair so that later moves measure from it.
                                    tracker.previousEvent.recycle();
                                    tracker.previousEvent = MotionEvent.obtain(event);
                                    tracker.updateState(event);
                                    listener.pivotX = tracker.focusX;
                                    listener.pivotY = tracker.focusY;
                                    listener.previousSpan.set(currentSpan);
                                    tracker.inProgress = true;
                                }
                                gestureEnded = 0;
                            }
                            // In both continuing cases, the stored previous event is refreshed
                            // from this event.
                            tracker.previousEvent.recycle();
                            tracker.previousEvent = MotionEvent.obtain(event);
                            tracker.updateState(event);
                        } else {
                            gestureEnded = 1;
                        }
                        if (gestureEnded == 0) {
                            break gesture;
                        }
                        // Ending the pinch: the finger that stays down is looked up, its position
                        // is written to the focus before reset, and it is kept as activeId0.
                        tracker.updateState(event);
                        pointerId = tracker.activeId0;
                        if (upPointerId == pointerId) {
                            pointerId = tracker.activeId1;
                        }
                        int findPointerIndex = event.findPointerIndex(pointerId);
                        tracker.focusX = event.getX(findPointerIndex);
                        tracker.focusY = event.getY(findPointerIndex);
                        tracker.reset();
                        tracker.activeId0 = pointerId;
                        tracker.active0MostRecent = true;
                        break gesture;
                    }
                    // Another finger landing during a pinch restarts it: one of the old pair,
                    // chosen by active0MostRecent, becomes the first pointer and the new finger
                    // becomes the second.
                    int activeId0 = tracker.activeId0;
                    int activeId1 = tracker.activeId1;
                    tracker.reset();
                    tracker.previousEvent = MotionEvent.obtain(event);
                    tracker.activeId0 = !tracker.active0MostRecent ? activeId1 : activeId0;
                    tracker.activeId1 = event.getPointerId(event.getActionIndex());
                    tracker.active0MostRecent = false;
                    if (event.findPointerIndex(tracker.activeId0) < 0 || tracker.activeId0 == tracker.activeId1) {
                        tracker.activeId0 = event.getPointerId(ScaleGestureTracker.findNewActiveIndex(event, tracker.activeId1, -1));
                    }
                }
                // Shared start of a pinch, reached when a second finger lands or a pinch restarts.
                // The focus becomes the pivot, the current span is copied as the starting span,
                // and inProgress routes later moves to the scaling branch.
                tracker.updateState(event);
                listener.pivotX = tracker.focusX;
                listener.pivotY = tracker.focusY;
                listener.previousSpan.set(currentSpan);
                tracker.inProgress = true;
            }
        }
        // The GestureDetector receives every event after pinch handling, whatever that handling
        // did.
        this.gestureDetector.onTouchEvent(event);

        int action = event.getAction();
        // Raw coordinates are screen coordinates and are used only by the release hit test.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            // Returning true on ACTION_DOWN keeps this listener receiving the rest of the gesture,
            // and bringToFront raises the view above its siblings.
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                event.getRawX();
                event.getRawY();
                activePointerId = event.getPointerId(0);
                view.bringToFront();
                if (!(view instanceof TextView)) {
                    return true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int locatedPointerIndex = event.findPointerIndex(this.activePointerId);
                if (locatedPointerIndex != -1) {
                    float xAxisValue = event.getX(locatedPointerIndex);
                    float yAxisValue = event.getY(locatedPointerIndex);
                    // Single-finger dragging is skipped while a pinch is in progress, so one move
                    // event is not applied twice.
                    if (!multiTouchHandler.inProgress) {
                        float dx = xAxisValue - lastX;
                        float dy = yAxisValue - lastY;
                        translateView(view, dx, dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer index is taken from the action's index bits, the same value
                // getActionIndex returns.
                int actionIndex = (action & 0xff00) >> 8;
                // If the dragging finger lifted, the drag continues with pointer 0 or 1, whichever
                // did not lift, starting from that pointer's current position.
                if (event.getPointerId(actionIndex) == this.activePointerId) {
                    int newIndex = actionIndex == 0 ? 1 : 0;
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                // Hit tests reuse one rectangle and one buffer: each view's local drawing bounds
                // are shifted by its screen location so they compare with the raw coordinates.
                int[] locationBuffer = this.locationBuffer;
                Rect drawingRect = this.drawingRect;
                boolean isOnTarget = false;
                View targetView = this.targetView;
                if (targetView != null && targetView != null) {
                    targetView.getDrawingRect(drawingRect);
                    targetView.getLocationOnScreen(locationBuffer);
                    drawingRect.offset(locationBuffer[0], locationBuffer[1]);
                    if (drawingRect.contains(x, y)) {
                        isOnTarget = true;
                    }
                }
                // A release outside both the target and the image area animates the view's
                // vertical translation back to zero.
                if (!isOnTarget) {
                    ImageView dragBounds = this.imageTouch;
                    dragBounds.getDrawingRect(drawingRect);
                    dragBounds.getLocationOnScreen(locationBuffer);
                    drawingRect.offset(locationBuffer[0], locationBuffer[1]);
                    if (!drawingRect.contains(x, y)) {
                        view.animate().translationY(0.0f).translationY(0.0f);
                    }
                }
                if (view instanceof TextView) {
                    return true;
                }
                return true;
            default:
        }

        return true;
    }
}
