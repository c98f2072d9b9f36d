// Stand-in for the Ananas image editor's ZoomLayout (iamutkarshtiwari.github.io.ananas, not served
// by any registry): a FrameLayout whose first child can be zoomed with two fingers or a double tap
// and panned with one finger while zoomed. The touch handling is the app's ZoomTouchListener (the
// editor's own listener, copied into the app); this class holds the state it works on and does
// the pinch scaling.
package iamutkarshtiwari.github.io.ananas.editimage.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.velvatra.filexplorer.files.TouchMode;
import com.velvatra.filexplorer.files.ZoomTouchListener;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    /** The smallest scale: the child at its own size. */
    public static final int b = 1;
    private static final float MAX_ZOOM = 4f;

    /** What the current gesture does. */
    public TouchMode a = TouchMode.NONE;
    /** The child's scale. */
    public float a_2 = 1f;
    /** A first tap was seen (a second one within 300 ms is a double tap). */
    public boolean a_3;
    /** When that first tap came, in ms. */
    public long a_4;
    /** The last double tap zoomed in (the next one zooms back out). */
    public boolean b_3;
    /** The finger's offset from the committed translation when a drag started. */
    public float c;
    public float d;
    /** The child's translation now. */
    public float e;
    public float f;
    /** The translation committed at the end of the last drag. */
    public float g;
    public float h;
    /** The smallest scale a pinch may reach: b, or less when setChildScale fitted the child smaller. */
    private float minScale = b;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new ZoomTouchListener(this, new ScaleGestureDetector(context, this)));
    }

    /** Scales the child to scale (e.g. to fit it in this layout) and keeps that as the scale. */
    public void setChildScale(float scale) {
        a_2 = scale;
        minScale = Math.min(b, scale);
        if (getChildCount() > 0) {
            getChildAt(0).setScaleX(scale);
            getChildAt(0).setScaleY(scale);
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        if (factor != 0f && !Float.isNaN(factor) && !Float.isInfinite(factor)) {
            a_2 = Math.max(minScale, Math.min(MAX_ZOOM, a_2 * factor));
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
