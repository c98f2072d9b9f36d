/*
 * Receives a loaded image and hands it to one of five editing screens, chosen by the variant
 * number given at construction: 0 crop, 1 beauty, 2 filter, 3 paint, and any other value the
 * sticker screen. onResult casts the result to a Bitmap and passes it to applyBitmap. applyBitmap
 * casts the host to the matching activity, shows the bitmap in that activity's view and stores it
 * in the activity's bitmap field. The host must be the activity type that the variant selects.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.velvatra.filexplorer.files.activity.Image_Crop_Activity;
import com.velvatra.filexplorer.files.activity.Image_File_Activity_Beauty;
import com.velvatra.filexplorer.files.activity.Image_Filter_Activity;
import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;
import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;

public final class ImageTargetBinder extends ImageTarget {
    public final BaseActivity host;
    /**
     * Selects the target screen; it must agree with the host's class, or the cast in applyBitmap
     * throws ClassCastException.
     */
    public final int variant;

    public ImageTargetBinder(BaseActivity activity, int i) {
        this.variant = i;
        this.host = activity;
    }

    /**
     * A failed load is ignored, so the host keeps whatever image it already had.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResult(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // Every branch makes the same call; the variant only matters inside applyBitmap.
        switch (this.variant) {
            case 0:
                applyBitmap(bitmap);
                return;
            case 1:
                applyBitmap(bitmap);
                return;
            case 2:
                applyBitmap(bitmap);
                return;
            case 3:
                applyBitmap(bitmap);
                return;
            default:
                applyBitmap(bitmap);
                return;
        }
    }

    // Shows the loaded bitmap in the host activity and keeps it as its current image.
    public final void applyBitmap(Bitmap bitmap) {
        switch (this.variant) {
            case 0: {
                Image_Crop_Activity activity = (Image_Crop_Activity) this.host;
                activity.cropView.setImageBitmap(bitmap);
                activity.bitmap = bitmap;
                return;
            }
            case 1: {
                Image_File_Activity_Beauty activity = (Image_File_Activity_Beauty) this.host;
                activity.imgbeauty.setImageBitmap(bitmap);
                activity.originalBitmap = bitmap;
                return;
            }
            case 2: {
                Image_Filter_Activity activity = (Image_Filter_Activity) this.host;
                activity.photoView.setImageBitmap(bitmap);
                activity.originalBitmap = bitmap;
                return;
            }
            case 3: {
                Image_Paint_Activity activity = (Image_Paint_Activity) this.host;
                // The paint screen gets the image as its view background rather than as image
                // content.
                activity.paintView.setBackground(new android.graphics.drawable.BitmapDrawable(activity.getResources(), bitmap));
                activity.originalBitmap = bitmap;
                return;
            }
            default: {
                Image_Set_Sticker_Activity activity = (Image_Set_Sticker_Activity) this.host;
                activity.originalBitmap = bitmap;
                activity.stickerPreview.setImageBitmap(bitmap);
                return;
            }
        }
    }
}
