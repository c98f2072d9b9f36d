/*
 * One callback object for the add-text editor fragment held in owner. Its Object-result method
 * uses type to choose how a finished render or a failure is handled. Its colour-and-text method
 * builds a new text sticker and adds it centred over the image.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class StickerTextCallback implements ResultCallback, Continuation2 {

    public final int type;
    public final EditImageAddTextFragment owner;

    // Type 1 receives the rendered bitmap; any other type receives a save error.
    @Override
    public final void onResult(Object result) {
        int type = this.type;
        EditImageAddTextFragment fragment = this.owner;
        switch (type) {
            default :
                // The result is cast to Throwable, so only a failure value may reach this branch.
                Throwable error = (Throwable) result;
                int initialMode = EditImageAddTextFragment.INITIAL_MODE;
                error.printStackTrace();
                fragment.closeTextEditor();
                Toast toast = Toast.makeText(fragment.getContext(), fragment.getString(R.string.iamutkarshtiwari_github_io_ananas_save_error), Toast.LENGTH_SHORT);
                toast.show();
                return;
            case 1 :
                Bitmap bitmap = (Bitmap) result;
                // The bitmap is pushed to the editor only when at least one sticker exists. The
                // text editor closes either way.
                if (fragment.stickerViews.size() > 0) {
                    ((BaseEditFragment) fragment).imageEditor.updateBitmap(bitmap, true);
                }

                fragment.closeTextEditor();
                return;
        }
    }

    public StickerTextCallback(EditImageAddTextFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onResult(int color, String text) {
        int initialMode = EditImageAddTextFragment.INITIAL_MODE;
        EditImageAddTextFragment fragment = this.owner;
        // Inflated with no parent, so the layout's root parameters are dropped. The parameters
        // built below are applied when the view is added.
        View stickerView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_text_sticker_item, null);
        TextView textView = (TextView) stickerView.findViewById(R.id.text_sticker_tv);
        if (textView != null) {
            // 17 is Gravity.CENTER.
            textView.setGravity(17);
            ImageView deleteButton = (ImageView) stickerView.findViewById(R.id.sticker_delete_btn);
            if (deleteButton != null) {
                deleteButton.setOnClickListener(new SwitchClickListener(fragment, stickerView, 3));
            }
        }

        TextView stickerText = (TextView) stickerView.findViewById(R.id.text_sticker_tv);
        ImageView deleteIcon = (ImageView) stickerView.findViewById(R.id.sticker_delete_btn);
        FrameLayout border = (FrameLayout) stickerView.findViewById(R.id.sticker_border);
        stickerText.setText(text);
        stickerText.setTextColor(color);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX.
        stickerText.setTextSize(0, fragment.getResources().getDimension(R.dimen.text_sticker_size));
        // The touch listener receives the delete icon and the editor's canvas bounds. Its
        // rotationHelper groups the border, the text, the root view and the delete icon.
        ImageTouchListener touchListener = new ImageTouchListener(deleteIcon, ((BaseEditFragment) fragment).imageEditor.canvasBounds, fragment, fragment.getContext());
        touchListener.rotationHelper = new StickerViews(fragment, border, stickerText, stickerView, deleteIcon);
        stickerView.setOnTouchListener(touchListener);
        // -2 is WRAP_CONTENT; rule 13 is RelativeLayout.CENTER_IN_PARENT and -1 is
        // RelativeLayout.TRUE, so the sticker starts centred.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(13, -1);
        fragment.textStickerView.addView(stickerView, params);
        // Tracking the view in stickerViews is what lets the type 1 branch above apply a rendered
        // bitmap.
        fragment.stickerViews.add(stickerView);
        fragment.deselectOtherStickers(stickerView);
    }
}
