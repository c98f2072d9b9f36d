/*
 * Drives double-tap, pinch and drag zoom for the first child of a ZoomLayout by updating the
 * layout's fields on each touch event. The switch on the masked action sets the touch mode and
 * offsets. The ScaleGestureDetector then sees every event. Only in ZOOM mode, or in DRAG mode with
 * a_2 of at least 1, is the translation clamped and written to the child along with the scale.
 */
package com.velvatra.filexplorer.files;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import iamutkarshtiwari.github.io.ananas.editimage.layout.ZoomLayout;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final ZoomLayout zoomLayout;
    public final ScaleGestureDetector scaleDetector;

    public ZoomTouchListener(ZoomLayout zoomLayout, ScaleGestureDetector scaleGestureDetector) {
        this.zoomLayout = zoomLayout;
        this.scaleDetector = scaleGestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ZoomLayout zoomLayout = this.zoomLayout;
        int i = ZoomLayout.b;
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case 0:
                // A second down within 300 ms of the recorded one counts as a double tap. It
                // resets a_2 to 1 when b_3 is set and otherwise doubles a_2, and it clears a_3 so
                // a third tap starts a new pair.
                if (zoomLayout.a_3 && System.currentTimeMillis() - zoomLayout.a_4 <= 300) {
                    if (zoomLayout.b_3) {
                        zoomLayout.a_2 = 1.0f;
                        zoomLayout.b_3 = false;
                    } else {
                        zoomLayout.a_2 *= 2.0f;
                        zoomLayout.b_3 = true;
                    }
                    // Entering ZOOM here makes the block after the switch apply the new scale on
                    // this same event.
                    zoomLayout.a = TouchMode.ZOOM;
                    zoomLayout.a_3 = false;
                    break;
                } else {
                    // A drag starts only when a_2 is above 1. c and d keep the touch point minus g
                    // and h, so on a move e and f become the pointer position minus that offset.
                    if (zoomLayout.a_2 > 1.0f) {
                        zoomLayout.a = TouchMode.DRAG;
                        zoomLayout.c = motionEvent.getX() - zoomLayout.g;
                        zoomLayout.d = motionEvent.getY() - zoomLayout.h;
                    }
                    zoomLayout.a_3 = true;
                    zoomLayout.a_4 = System.currentTimeMillis();
                    break;
                }
            case 1:
                zoomLayout.a = TouchMode.NONE;
                // Lifting the finger copies the current e and f into g and h, which become the
                // base for the next drag.
                zoomLayout.g = zoomLayout.e;
                zoomLayout.h = zoomLayout.f;
                break;
            case 2:
                if (zoomLayout.a == TouchMode.DRAG) {
                    zoomLayout.e = motionEvent.getX() - zoomLayout.c;
                    zoomLayout.f = motionEvent.getY() - zoomLayout.d;
                    break;
                }
                break;
            case 5:
                zoomLayout.a = TouchMode.ZOOM;
                break;
            case 6:
                zoomLayout.a = TouchMode.NONE;
                break;
        }
        this.scaleDetector.onTouchEvent(motionEvent);
        TouchMode touchMode = zoomLayout.a;
        if ((touchMode == TouchMode.DRAG && zoomLayout.a_2 >= 1.0f) || touchMode == TouchMode.ZOOM) {
            // The parent is told not to intercept while zooming or dragging, so it does not take
            // over the gesture.
            zoomLayout.getParent().requestDisallowInterceptTouchEvent(true);
            // Largest translation that keeps the scaled child inside its bounds
            float width = (zoomLayout.getChildAt(0).getWidth() - (zoomLayout.getChildAt(0).getWidth() / zoomLayout.a_2)) / 2.0f * zoomLayout.a_2;
            float height = (zoomLayout.getChildAt(0).getHeight() - (zoomLayout.getChildAt(0).getHeight() / zoomLayout.a_2)) / 2.0f * zoomLayout.a_2;
            // For a child 1000 px wide with a_2 of 2, the bound is (1000 - 500) / 2 * 2 = 500, so
            // e stays within [-500, 500]. At a_2 of 1 the bound is 0, and the child cannot move.
            zoomLayout.e = Math.min(Math.max(zoomLayout.e, -width), width);
            zoomLayout.f = Math.min(Math.max(zoomLayout.f, -height), height);
            zoomLayout.getChildAt(0).setScaleX(zoomLayout.a_2);
            zoomLayout.getChildAt(0).setScaleY(zoomLayout.a_2);
            zoomLayout.getChildAt(0).setTranslationX(zoomLayout.e);
            zoomLayout.getChildAt(0).setTranslationY(zoomLayout.f);
        }
        return true;
    }
}
