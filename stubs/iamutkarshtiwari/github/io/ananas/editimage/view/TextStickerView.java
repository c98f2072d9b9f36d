// Stand-in for the Ananas image editor's TextStickerView (iamutkarshtiwari.github.io.ananas, not
// served by any registry): the layer the text stickers are added to. The app adds each sticker
// view with RelativeLayout rules (centred) and removes them, so it is a RelativeLayout.
package iamutkarshtiwari.github.io.ananas.editimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TextStickerView extends RelativeLayout {
    public TextStickerView(Context context) {
        super(context);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
