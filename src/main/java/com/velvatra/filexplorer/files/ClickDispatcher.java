package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;

import iamutkarshtiwari.github.io.ananas.editimage.view.StickerView;

/* Click listener that dispatches on {@code type} to the wrapped target. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The target must be of the type cast in that branch, or the
     * click throws ClassCastException.
     */
    public int type;
    public final Object target;

    public ClickDispatcher(EditImageAddTextFragment clickTarget) {
        this(clickTarget, 7);
    }

    /**
     * Types 2, 3 and 4 can only be set through this constructor.
     */
    public ClickDispatcher(Object object, int n) {
        type = n;
        target = object;
    }

    public ClickDispatcher(ViewHolderSource source) {
        this((Object) source, 1);
    }

    /**
     * The int only picks this overload; its value is ignored and the type is always 5.
     */
    public ClickDispatcher(ViewHolderSource source, int n) {
        this((Object) source, 5);
    }

    public ClickDispatcher(EditImageRotateFragment host) {
        this(host, 10);
    }

    /**
     * Type 12 has no case of its own and reaches the default branch.
     */
    public ClickDispatcher(StickerTypeFragment holder) {
        this(holder, 12);
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 10: {
                ((EditImageRotateFragment) target).backToMain();
                return;
            }
            case 1: {
                // The tag is an asset path. A missing asset or a drawable that is not a
                // BitmapDrawable is swallowed below.
                final String tag = (String) view.getTag();
                final Image_Set_Sticker_Activity activity = (Image_Set_Sticker_Activity) ((ViewHolderSource) target).host;
                try {
                    Drawable createFromStream = Drawable.createFromStream(activity.getAssets().open(tag), null);
                    activity.stickerView.a(((BitmapDrawable) createFromStream).getBitmap());
                } catch (Exception ex) {
                    // the sticker asset could not be loaded; nothing is added
                }
                return;
            }
            case 2: {
                final DisplayImageAdapter toolbarHost = (DisplayImageAdapter) target;
                toolbarHost.toolbarListener.OnImageToolbar(view);
            }
            return;
            case 3: {
                final StorageActivityHost storageHost = (StorageActivityHost) target;
                final Intent intent = new Intent(storageHost.context, All_File_Storage_Activity.class);
                // The "type" extra tells the storage screen which volume to list.
                intent.putExtra("type", "Internal");
                storageHost.startActivity(intent);
            }
            return;
            case 4: {
                final SdCardActivityHost sdCardHost = (SdCardActivityHost) target;
                final Intent intent2 = new Intent(sdCardHost.context, All_File_Storage_Activity.class);
                intent2.putExtra("type", "Sd card");
                sdCardHost.startActivity(intent2);
            }
            return;
            case 5: {
                final String tag2 = (String) view.getTag();
                final StickerTypeFragment holder = (StickerTypeFragment) ((ViewHolderSource) target).owner;
                // The tag must name a drawable in this package; getIdentifier returns 0 otherwise.
                final Bitmap decodeResource = BitmapFactory.decodeResource(holder.getResources(), holder.getResources().getIdentifier(tag2, "drawable", holder.getContext().getPackageName()));
                final StickerView stickerView = holder.stickerView;
                final CropOverlay item = new CropOverlay(stickerView.getContext());
                item.bitmap = decodeResource;
                // Width is capped at half the view width and height keeps the aspect ratio. For an
                // 800x400 bitmap in a 600x1000 view: min=300, height=150, left=150, top=425, so
                // the sticker is centred.
                final int min = Math.min(decodeResource.getWidth(), stickerView.getWidth() >> 1);
                final int height = min * decodeResource.getHeight() / decodeResource.getWidth();
                final int left = (stickerView.getWidth() >> 1) - (min >> 1);
                final int top = (stickerView.getHeight() >> 1) - (height >> 1);
                item.destRect = new RectF(left, top, left + min, top + height);
                item.matrix = new Matrix();
                // The scale pivots on the already translated corner. The net effect maps the
                // bitmap exactly onto destRect.
                item.matrix.postTranslate(item.destRect.left, item.destRect.top);
                item.matrix.postScale(min / (float) decodeResource.getWidth(), height / (float) decodeResource.getHeight(), item.destRect.left, item.destRect.top);
                item.scale = item.destRect.width();
                item.flipped = true;
                item.imageRect = new RectF(item.destRect);
                final RectF imageRect = item.imageRect;
                // imageRect is destRect padded by 25 on every side.
                imageRect.left -= 25.0f;
                final RectF imageRect2 = item.imageRect;
                imageRect2.right += 25.0f;
                final RectF imageRect3 = item.imageRect;
                imageRect3.top -= 25.0f;
                final RectF imageRect4 = item.imageRect;
                imageRect4.bottom += 25.0f;
                item.srcRect = new Rect(0, 0, CropOverlay.handleBitmap.getWidth(), CropOverlay.handleBitmap.getHeight());
                // cropRect is a 60x60 square centred on imageRect's top-left corner; frameRect is
                // the same on the bottom-right corner.
                item.cropRect = new RectF(item.imageRect.left - 30.0f, item.imageRect.top - 30.0f, item.imageRect.left + 30.0f, item.imageRect.top + 30.0f);
                item.frameRect = new RectF(item.imageRect.right - 30.0f, item.imageRect.bottom - 30.0f, item.imageRect.right + 30.0f, item.imageRect.bottom + 30.0f);
                item.handleRect = new RectF(item.frameRect);
                item.overlayRect = new RectF(item.cropRect);
                // flipped is cleared on a_2 before the new item is added with flipped true.
                if (stickerView.a_2 != null) {
                    stickerView.a_2.flipped = false;
                }
                // The pre-increment gives each added item a new key.
                stickerView.a_3.put(++stickerView.b_2, item);
                stickerView.invalidate();
            }
            return;
            case 7: {
                ((EditImageAddTextFragment) target).closeTextEditor();
                return;
            }
            // Covers type 12 and any value without a case.
            default: {
                ((StickerTypeFragment) target).resetStickers();
                break;
            }
        }
    }
}
