/*
 * Draws a fast-scroll thumb and track over a RecyclerView and controls their visibility through a
 * small state machine. The constructor sizes the drawables, wires the show/hide animator listeners
 * and registers the object as item decoration, touch listener and scroll listener on the given
 * view. setState drives visibility: it shows the bar, gives the thumb its pressed look in state 2
 * and schedules the shared hideRunnable after a delay, while show() fades the bar in through
 * showHideAnimator and animationState. onDrawOver paints from the positions, sizes and visibility
 * flags held in the public fields, and the two hit tests compare touch points against the same
 * values.
 */
package com.velvatra.filexplorer.files;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class FastScrollerDecoration extends LegacyItemDecoration implements ItemTouchListener {
    /**
     * EMPTY_STATE_SET gives the thumb its normal look and PRESSED_STATE_SET its pressed look;
     * setState switches between them on entering or leaving state 2.
     */
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] PRESSED_STATE_SET = {16842919};
    public final int[] horizontalRange = new int[2];
    public final StateListDrawable horizontalThumbDrawable;
    public final int horizontalThumbHeight;
    public int horizontalThumbPosition;
    public int horizontalThumbWidth;
    public final Drawable horizontalTrackDrawable;
    public final int horizontalTrackHeight;
    public final FastScrollerRunnable hideRunnable;
    public boolean horizontalThumbVisible;
    public float lastX;
    public float lastY;
    public final int verticalMargin;
    public final int horizontalMargin;
    public int pendingState;
    public RecyclerView recyclerView;
    public int recyclerViewHeight;
    public int recyclerViewWidth;
    public final int[] verticalRange = new int[2];
    public final ValueAnimator showHideAnimator;
    public int state;
    public final StateListDrawable verticalThumbDrawable;
    public int verticalThumbHeight;
    public int verticalThumbPosition;
    public boolean verticalThumbVisible;
    public final int verticalThumbWidth;
    public final Drawable verticalTrackDrawable;
    public final int verticalTrackWidth;
    /**
     * animationState gates drawing: onDrawOver paints nothing while it is 0, and show() starts a
     * fade-in only from 0 or 3.
     */
    public int animationState = 0;

    /**
     * Hit test for the vertical thumb: x must lie in the thumb-wide strip at the right edge, or at
     * the left edge when the layout direction is 1, and y within half the thumb height of
     * verticalThumbPosition. Example: width 1080, thumb width 24, position 500 and height 100
     * accept x from 1056 and y from 450 to 550.
     */
    public final boolean isPointOnVerticalThumb(float x, float y) {
        WeakHashMap weakMap = ViewCompatHelper.weakMap;
        boolean isRtl = LayoutDirectionHelper.getLayoutDirection(this.recyclerView) == 1;
        int thumbWidth = this.verticalThumbWidth;
        return (isRtl ? x <= ((float) thumbWidth) : x >= ((float) (this.recyclerViewWidth - thumbWidth))) && y >= ((float) (this.verticalThumbPosition - (this.verticalThumbHeight / 2))) && y <= ((float) ((this.verticalThumbHeight / 2) + this.verticalThumbPosition));
    }

    public FastScrollerDecoration(RecyclerView view, StateListDrawable verticalThumb, Drawable verticalTrack, StateListDrawable horizontalThumb, Drawable horizontalTrack, int defaultWidth, int verticalMargin, int horizontalMargin) {
        this.recyclerViewWidth = 0;
        this.recyclerViewHeight = 0;
        this.verticalThumbVisible = false;
        this.horizontalThumbVisible = false;
        this.state = 0;
        this.pendingState = 0;
        this.showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.hideRunnable = new FastScrollerRunnable(this, 0);
        FastScrollerScrollListener scrollListener = new FastScrollerScrollListener(this);
        this.verticalThumbDrawable = verticalThumb;
        this.verticalTrackDrawable = verticalTrack;
        this.horizontalThumbDrawable = horizontalThumb;
        this.horizontalTrackDrawable = horizontalTrack;
        // Each thickness is the larger of defaultWidth and the matching drawable's intrinsic
        // width, so a thin drawable still gets at least defaultWidth pixels.
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumb.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrack.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumb.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrack.getIntrinsicWidth());
        this.verticalMargin = verticalMargin;
        this.horizontalMargin = horizontalMargin;
        // Both vertical drawables start fully opaque.
        verticalThumb.setAlpha(255);
        verticalTrack.setAlpha(255);
        this.showHideAnimator.addListener(new ShowHideAnimatorListener(this));
        this.showHideAnimator.addUpdateListener(new AlphaUpdateListener(this));
        RecyclerView current = this.recyclerView;
        // Attaching moves the decoration, touch listener and scroll listener from any previous
        // view to the new one and cancels a pending hide there; a null view leaves the decoration
        // unattached.
        if (current != view) {
            if (current != null) {
                current.removeItemDecoration(this);
                this.recyclerView.removeOnItemTouchListener(this);
                this.recyclerView.removeOnScrollListener(scrollListener);
                this.recyclerView.removeCallbacks(this.hideRunnable);
            }
            this.recyclerView = view;
            if (view != null) {
                view.addItemDecoration(this);
                this.recyclerView.addOnItemTouchListener(this);
                this.recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * Removing before posting keeps at most one hideRunnable pending, so each call restarts the
     * countdown.
     */
    public final void hideAfterDelay(int delayMs) {
        this.recyclerView.removeCallbacks(this.hideRunnable);
        this.recyclerView.postDelayed(this.hideRunnable, (long) delayMs);
    }

    public final void setState(int newState) {
        StateListDrawable stateListDrawable = this.verticalThumbDrawable;
        // Entering state 2 gives the thumb its pressed look and cancels any pending hide, so the
        // bar stays up while in that state.
        if (newState == 2 && this.state != 2) {
            stateListDrawable.setState(PRESSED_STATE_SET);
            this.recyclerView.removeCallbacks(this.hideRunnable);
        }
        // State 0 only invalidates the view for a redraw; any other state calls show().
        if (newState == 0) {
            this.recyclerView.invalidate();
        } else {
            show();
        }
        // Leaving state 2 restores the normal look and hides after 1200 ms, and entering state 1
        // hides after 1500 ms. The field is written last because these checks compare against the
        // previous state.
        if (this.state != 2 || newState == 2) {
            if (newState == 1) {
                hideAfterDelay(1500);
            }
        } else {
            stateListDrawable.setState(EMPTY_STATE_SET);
            hideAfterDelay(1200);
        }
        this.state = newState;
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerViewState viewState) {
        // A size change since the last frame records the new width and height and calls
        // setState(0) instead of drawing, so no bar is painted in that frame.
        if (this.recyclerViewWidth == this.recyclerView.getWidth() && this.recyclerViewHeight == this.recyclerView.getHeight()) {
            if (this.animationState != 0) {
                int rtl = 0;
                if (this.verticalThumbVisible) {
                    // Example in left-to-right layout: width 1080, thumb width 24, position 500
                    // and thumb height 100 give trackLeft 1056 and thumbTop 450, so the thumb
                    // spans y 450 to 550.
                    int trackLeft = this.recyclerViewWidth - this.verticalThumbWidth;
                    int thumbTop = this.verticalThumbPosition - (this.verticalThumbHeight / 2);
                    StateListDrawable thumb = this.verticalThumbDrawable;
                    thumb.setBounds(0, 0, this.verticalThumbWidth, this.verticalThumbHeight);
                    Drawable track = this.verticalTrackDrawable;
                    track.setBounds(0, 0, this.verticalTrackWidth, this.recyclerViewHeight);
                    WeakHashMap weakMap = ViewCompatHelper.weakMap;
                    if (LayoutDirectionHelper.getLayoutDirection(this.recyclerView) == 1) {
                        rtl = 1;
                    }
                    // In right-to-left layout the track is drawn at the left edge and the thumb is
                    // mirrored by scaling x by -1 after shifting by its width; each translate and
                    // scale is undone afterwards, so later drawing sees the canvas unchanged.
                    if (rtl != 0) {
                        track.draw(canvas);
                        canvas.translate((float) this.verticalThumbWidth, (float) thumbTop);
                        canvas.scale(-1.0f, 1.0f);
                        thumb.draw(canvas);
                        canvas.scale(-1.0f, 1.0f);
                        canvas.translate((float) (-this.verticalThumbWidth), (float) (-thumbTop));
                    } else {
                        canvas.translate((float) trackLeft, 0.0f);
                        track.draw(canvas);
                        canvas.translate(0.0f, (float) thumbTop);
                        thumb.draw(canvas);
                        canvas.translate((float) (-trackLeft), (float) (-thumbTop));
                    }
                }
                if (this.horizontalThumbVisible) {
                    // The horizontal track runs along the bottom edge and the thumb is centred on
                    // horizontalThumbPosition; the translations are reversed before returning.
                    int trackTop = this.recyclerViewHeight - this.horizontalThumbHeight;
                    int thumbLeft = this.horizontalThumbPosition - (this.horizontalThumbWidth / 2);
                    StateListDrawable horizontalThumb = this.horizontalThumbDrawable;
                    horizontalThumb.setBounds(0, 0, this.horizontalThumbWidth, this.horizontalThumbHeight);
                    Drawable horizontalTrack = this.horizontalTrackDrawable;
                    horizontalTrack.setBounds(0, 0, this.recyclerViewWidth, this.horizontalTrackHeight);
                    canvas.translate(0.0f, (float) trackTop);
                    horizontalTrack.draw(canvas);
                    canvas.translate((float) thumbLeft, 0.0f);
                    horizontalThumb.draw(canvas);
                    canvas.translate((float) (-thumbLeft), (float) (-trackTop));
                    return;
                }
                return;
            }
            return;
        }
        this.recyclerViewWidth = this.recyclerView.getWidth();
        this.recyclerViewHeight = this.recyclerView.getHeight();
        setState(0);
    }

    /**
     * Hit test for the horizontal thumb: y must fall in the bottom strip of thumb height and x
     * within half the thumb width of horizontalThumbPosition, with no adjustment for layout
     * direction.
     */
    public final boolean isPointOnHorizontalThumb(float x, float y) {
        return y >= ((float) (this.recyclerViewHeight - this.horizontalThumbHeight)) && x >= ((float) (this.horizontalThumbPosition - (this.horizontalThumbWidth / 2))) && x <= ((float) ((this.horizontalThumbWidth / 2) + this.horizontalThumbPosition));
    }

    public final void show() {
        int current = this.animationState;
        ValueAnimator valueAnimator = this.showHideAnimator;
        // A running hide (state 3) is cancelled and turned into a fade-in; any other non-zero
        // state returns without touching the animator.
        if (current != 0) {
            if (current == 3) {
                valueAnimator.cancel();
            } else {
                return;
            }
        }
        this.animationState = 1;
        // Starting from the current animated value lets an interrupted fade resume from the
        // visible alpha instead of jumping to 0; the fade-in lasts 500 ms.
        valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 1.0f);
        valueAnimator.setDuration(500);
        valueAnimator.setStartDelay(0);
        valueAnimator.start();
    }
}
