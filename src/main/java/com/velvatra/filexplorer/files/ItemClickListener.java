package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;

import java.io.IOException;
import java.io.InputStream;

import iamutkarshtiwari.github.io.ananas.editimage.view.StickerView;

/**
 * The listener every sticker image of a ViewHolderSource shares: the asset stickers of
 * Image_Set_Sticker_Activity (adapter.host). The tapped sticker is told apart by the view's tag,
 * its asset path, and it is added to the sticker layer.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ViewHolderSource adapter;

    public ItemClickListener(ViewHolderSource adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        if (tag == null) {
            return;
        }
        Image_Set_Sticker_Activity activity = (Image_Set_Sticker_Activity) this.adapter.host;
        Bitmap bitmap = null;
        try (InputStream in = activity.getAssets().open(tag)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            addSticker(activity.stickerView, bitmap);
        }
    }

    /**
     * Puts the bitmap in the middle of the sticker layer, at most half the layer's width wide with
     * its aspect ratio kept, selected (outline and corner handles), on top of the others.
     */
    public static void addSticker(StickerView stickerView, Bitmap bitmap) {
        CropOverlay item = new CropOverlay(stickerView.getContext());
        item.bitmap = bitmap;
        int width = Math.min(bitmap.getWidth(), stickerView.getWidth() >> 1);
        if (width <= 0) {
            width = bitmap.getWidth();
        }
        int height = width * bitmap.getHeight() / bitmap.getWidth();
        int left = (stickerView.getWidth() >> 1) - (width >> 1);
        int top = (stickerView.getHeight() >> 1) - (height >> 1);
        item.destRect = new RectF(left, top, left + width, top + height);
        item.matrix = new Matrix();
        item.matrix.postTranslate(item.destRect.left, item.destRect.top);
        item.matrix.postScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight(), item.destRect.left, item.destRect.top);
        item.scale = item.destRect.width();
        item.flipped = true;
        // The outline is the sticker padded by 25 on every side; the two handles are 60x60
        // squares on its top-left and bottom-right corners.
        item.imageRect = new RectF(item.destRect);
        item.imageRect.left -= 25.0f;
        item.imageRect.right += 25.0f;
        item.imageRect.top -= 25.0f;
        item.imageRect.bottom += 25.0f;
        if (CropOverlay.handleBitmap != null) {
            item.srcRect = new Rect(0, 0, CropOverlay.handleBitmap.getWidth(), CropOverlay.handleBitmap.getHeight());
        }
        item.cropRect = new RectF(item.imageRect.left - 30.0f, item.imageRect.top - 30.0f, item.imageRect.left + 30.0f, item.imageRect.top + 30.0f);
        item.frameRect = new RectF(item.imageRect.right - 30.0f, item.imageRect.bottom - 30.0f, item.imageRect.right + 30.0f, item.imageRect.bottom + 30.0f);
        item.handleRect = new RectF(item.frameRect);
        item.overlayRect = new RectF(item.cropRect);
        if (stickerView.a_2 != null) {
            stickerView.a_2.flipped = false;
        }
        stickerView.a_2 = item;
        stickerView.a_3.put(++stickerView.b_2, item);
        stickerView.setVisibility(View.VISIBLE);
        stickerView.invalidate();
    }
}
