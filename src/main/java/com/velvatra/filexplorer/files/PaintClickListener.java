package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;

import java.util.concurrent.Callable;

/**
 * The paint screen's clicks: 0 closes it without a result; 1 draws the strokes onto the image and
 * saves it (see PaintTaskHandler); 2 picks the brush and 3 the eraser.
 */
public final class PaintClickListener implements View.OnClickListener {
    public final Image_Paint_Activity activity;
    public final int action;

    public PaintClickListener(Image_Paint_Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        final Image_Paint_Activity activity = this.activity;
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                save();
                return;
            case 2:
                if (activity.eraserMode) {
                    activity.toggleEraser();
                }
                showTool(false);
                return;
            default:
                if (!activity.eraserMode) {
                    activity.toggleEraser();
                }
                showTool(true);
        }
    }

    /** Marks the picked tool under its button. */
    private void showTool(boolean eraser) {
        activity.brushIndicator.setVisibility(eraser ? View.INVISIBLE : View.VISIBLE);
        activity.eraserIndicator.setVisibility(eraser ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Draws the paint layer over the image on a background thread, then on the main thread shows
     * the progress dialog while it runs, writes the result (PaintTaskHandler 1) and closes the
     * dialog (PaintTaskHandler's run).
     */
    private void save() {
        final Image_Paint_Activity activity = this.activity;
        final Bitmap image = activity.originalBitmap;
        final Bitmap strokes = activity.paintView.getPaintBit();
        if (image == null || image.isRecycled()) {
            return;
        }
        Callable draw = new Callable() {
            @Override
            public Object call() throws Exception {
                Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
                if (strokes != null && !strokes.isRecycled()) {
                    // The image is shown stretched over the whole paint view, so the paint layer
                    // is stretched back over the whole image.
                    new Canvas(result).drawBitmap(strokes, null, new Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
                }
                // A missing result becomes an error rather than a null value.
                return ((TaggedResult) new PaintTaskHandler(activity, 1).apply(result)).getOrThrow();
            }
        };
        SingleSource chain = new ProcessTask(new CallbackSingle(new ObserveOnTask(new Result(draw, 1).subscribeOn(BackgroundSchedulers.DEFAULT),
                MainSchedulers.mainThread(), ObserveOnTask.OBSERVE_ON), new PaintTaskHandler(activity, 3), 0),
                new PaintTaskHandler(activity, 4), 0);
        DisposableTask observer = new DisposableTask(new PaintTaskHandler(activity, 1), new PaintTaskHandler(activity, 2), 0);
        chain.subscribe(observer);
        activity.disposables.add(observer);
    }
}
