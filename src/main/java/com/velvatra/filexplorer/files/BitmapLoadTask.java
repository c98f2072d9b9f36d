/*
 * Loads an image from a content Uri into a crop view without blocking the UI thread, reduced
 * toward the screen size and tagged with its EXIF rotation. The constructor captures the context,
 * a weak reference to the view and a requested size taken from the display metrics. doInBackground
 * decodes through ImageLoader, reads EXIF from a second stream on the same Uri and packs
 * everything into a CropResult, or an error CropResult if the decode throws. onPostExecute hands a
 * successful result to the view if the view still exists and the task was not cancelled, and
 * otherwise recycles the bitmap.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * The task used to load the bitmap used by CropImageView in background.
 */
public final class BitmapLoadTask extends AsyncTask {

    // region: Fields and Consts

    public final Context context;
    /**
     * Holding the view weakly keeps a pending load from keeping the view alive; onPostExecute must
     * check get() for null before using it.
     */
    public final WeakReference viewRef;
    public final Uri uri;
    public final int reqWidth;
    public final int reqHeight;

    // endregion

    /**
     * Initialize the task with task all the relevant data.
     *
     * @param view      the crop view to do crop on it
     * @param uri the source of the image to crop
     */
    public BitmapLoadTask(CropImageView view, Uri uri) {
        super();

        this.uri = uri;
        this.viewRef = new WeakReference(view);
        this.context = view.getContext();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Sizes are scaled down by density only when density is above 1, e.g. a 1080x1920 screen
        // at density 3.0 gives densityAdj 1/3 and requests 360x640; density 1 or below keeps the
        // full pixel size.
        double densityAdj = metrics.density > 1 ? 1 / metrics.density : 1;
        this.reqWidth = (int) (metrics.widthPixels * densityAdj);
        this.reqHeight = (int) (metrics.heightPixels * densityAdj);
    }


    /**
     * Decode image in the background.
     */
    @Override
    public final Object doInBackground(Object[] objects) {
        Context context = this.context;
        Uri uri = this.uri;
        Object result;
        try {
            result = null;
            // Cancellation is checked both before and after the decode, so a cancelled task
            // returns null, which onPostExecute ignores.
            if (!this.isCancelled()) {
                BitmapResult decoded = ImageLoader.decodeSampledBitmap(context, uri, this.reqWidth, this.reqHeight);
                if (!isCancelled()) {
                    Bitmap bitmap = decoded.bitmap;

                    // Missing or unreadable EXIF data just means no rotation is applied.
                    ExifReader exif = null;
                    try {
                        // EXIF is read from a fresh stream on the Uri; a null stream or any
                        // exception while opening or parsing leaves exif null and never becomes
                        // the error result from the outer catch.
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        if (stream != null) {
                            try {
                                exif = new ExifReader(stream);
                            } finally {
                                try {
                                    // Closing in finally releases the stream even when ExifReader
                                    // throws, and a failing close is ignored as well.
                                    stream.close();
                                } catch (Exception e) {
                                    // ignore
                                }
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }

                    int degrees = 0;
                    BitmapResult rotated;
                    if (exif != null) {
                        ExifValue orientationValue = exif.getAttribute("Orientation");
                        // Defaults to 1 so a missing tag or a non-numeric value falls through to 0
                        // degrees below.
                        int orientation = 1;
                        if (orientationValue != null) {
                            try {
                                orientation = orientationValue.getIntValue(exif.byteOrder);
                            } catch (NumberFormatException e) {
                                // keep the default orientation
                            }
                        }
                        // Only orientation codes 3, 6 and 8 rotate (180, 90 and 270 degrees);
                        // every other value, such as 1, 2, 4, 5 or 7, leaves degrees at 0.
                        if (orientation == 3) {
                            degrees = 180;
                        } else if (orientation == 6) {
                            degrees = 90;
                        } else if (orientation == 8) {
                            degrees = 270;
                        }
                        // The bitmap itself is not rotated here; only the degree count travels
                        // with it to the view.
                        rotated = new BitmapResult(bitmap, degrees);
                    } else {
                        rotated = new BitmapResult(bitmap, 0);
                    }

                    // decoded.sampleSize comes from the decode, while the rotated result supplies
                    // the degrees worked out above.
                    result = new CropResult(uri, rotated.bitmap, decoded.sampleSize, rotated.sampleSize);
                }
            }
        } catch (Exception e) {
            // Any exception from the decode becomes an error result carrying the Uri;
            // onPostExecute then skips the bitmap hand-off.
            result = new CropResult(uri, e);
        }

        return result;
    }

    /**
     * Once complete, see if ImageView is still around and set bitmap.
     */
    @Override
    public final void onPostExecute(Object obj) {
        CropResult result = (CropResult) obj;
        if (result != null) {
            boolean completeCalled = false;
            if (!isCancelled()) {
                CropImageView cropImageView = (CropImageView) viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    // These two steps run for error results too; only the hand-off below depends
                    // on error being null.
                    cropImageView.a_6 = null;
                    cropImageView.g();
                    Exception error = result.error;
                    if (error == null) {
                        cropImageView.b_2 = result.rotation;
                        cropImageView.e(result.bitmap, 0, result.uri, result.sampleSize, result.rotation);
                    }
                }
            }
            // If the view was gone or the task cancelled, nothing took ownership of the bitmap, so
            // it is recycled here to free its memory; once the view has it, it must not be
            // recycled.
            if (!completeCalled && result.bitmap != null) {
                Bitmap b = result.bitmap;
                b.recycle();
            }
        }
    }
}
