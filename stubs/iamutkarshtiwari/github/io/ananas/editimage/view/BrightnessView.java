// Stand-in for the Ananas image editor's BrightnessView (iamutkarshtiwari.github.io.ananas, not
// served by any registry): an ImageView that shows its image with a brightness offset added to
// the red, green and blue channels (ColorMatrix), alpha kept.
package iamutkarshtiwari.github.io.ananas.editimage.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BrightnessView extends ImageView {
    /** Added to each colour channel (0..255 scale); 0 leaves the image as it is. */
    private float bright = 0f;

    public BrightnessView(Context context) {
        super(context);
    }

    public BrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getBright() {
        return bright;
    }

    /** Sets the offset and shows the image with it. */
    public void setBright(float bright) {
        this.bright = bright;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, bright,
                0, 1, 0, 0, bright,
                0, 0, 1, 0, bright,
                0, 0, 0, 1, 0});
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
