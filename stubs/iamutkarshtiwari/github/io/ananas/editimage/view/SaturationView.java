// Stand-in for the Ananas image editor's SaturationView (iamutkarshtiwari.github.io.ananas, not
// served by any registry): an ImageView that shows its image at a colour saturation
// (ColorMatrix.setSaturation: 0 is grey, 1 the colours as they are).
package iamutkarshtiwari.github.io.ananas.editimage.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SaturationView extends ImageView {
    /** The saturation a view starts at: the colours as they are. */
    public static final int b = 1;

    private float saturation = b;

    public SaturationView(Context context) {
        super(context);
    }

    public SaturationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getSaturation() {
        return saturation;
    }

    /** Sets the saturation and shows the image at it. */
    public void setSaturation(float saturation) {
        this.saturation = saturation;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
