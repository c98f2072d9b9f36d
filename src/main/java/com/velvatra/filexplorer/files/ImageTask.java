package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;
import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * The kind field picks the work. 0 merges the paint layer and 1 merges the stickers onto a copy of
 * payload. 2 and any other kind except 3 go through buildTask. 3 passes payload as a String to
 * ReportController.handle.
 */
public final class ImageTask implements Callable {
    public final int kind;
    public final Object payload;
    public final Object source;

    public final Task buildTask() {
        switch (this.kind) {
            case 2: {
                Boolean bool = (Boolean) this.payload;
                EventFieldName eventFieldName = (EventFieldName) this.source;
                // A false payload deletes every stored report, completes reportsHandled and
                // returns an already finished task, so the gate is not opened.
                if (!bool.booleanValue()) {
                    File[] files = ((File) ((ReportController) eventFieldName.source).fileLayout.directory).listFiles(ReportController.reportFilter);
                    List<File> staleFiles = (List<File>) FileStore2.toList(files);
                    Iterator<File> iterator = staleFiles.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().delete();
                    }
                    FileStore2 fileStore2 = ((ReportController) eventFieldName.source).sessionReporter.reportStore.fileStore;
                    FileCleaner.deleteAll(FileStore2.toList(((File) fileStore2.firstReportDir).listFiles()));
                    FileCleaner.deleteAll(FileStore2.toList(((File) fileStore2.secondReportDir).listFiles()));
                    FileCleaner.deleteAll(FileStore2.toList(((File) fileStore2.thirdReportDir).listFiles()));
                    ((ReportController) eventFieldName.source).reportsHandled.trySetResult(null);
                    return Tasks.forResult(null);
                }
                boolean booleanValue = bool.booleanValue();
                TaskGate taskGate = ((ReportController) eventFieldName.source).dataCollectionGate;
                if (!booleanValue) {
                    taskGate.getClass();
                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                // The gate is opened before the follow-up is chained.
                taskGate.openedSource.trySetResult(null);
                Executor executor = (Executor) ((ReportController) eventFieldName.source).backgroundWorker.executor;
                // The follow-up runs on the background executor, and only after the payload task
                // succeeds.
                return ((Task) eventFieldName.payload).onSuccessTask(executor, new EventFieldName(this, executor, 3));
            }
            default: {
                CrashHandlerCore crashHandlerCore = (CrashHandlerCore) this.source;
                return CrashHandlerCore.runWithSettings(crashHandlerCore, (SettingsController) this.payload);
            }
        }
    }

    @Override
    public final Object call() throws Exception {
        int kind = this.kind;
        Object payload = this.payload;
        Object source = this.source;
        switch (kind) {
            case 0: {
                Image_Paint_Activity image_paint_activity = (Image_Paint_Activity) source;
                Matrix imageMatrix = image_paint_activity.stickerButton.getImageMatrix();
                Bitmap bitmap = Bitmap.createBitmap((Bitmap) payload);
                // Canvas needs a mutable bitmap. The ARGB_8888 copy gives one whatever config the
                // source has.
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(copy);
                float[] values = new float[9];
                imageMatrix.getValues(values);
                // The inverse of the view's image matrix maps view coordinates back to bitmap
                // pixels. A scale of 2 with an offset of (10, 20) inverts to a scale of 0.5 with
                // an offset of (-5, -10).
                TaggedHolder invert = new TaggedHolder(values).invert();
                Matrix matrix = new Matrix();
                matrix.setValues(invert.copyValues());
                float[] inverseValues = new float[9];
                matrix.getValues(inverseValues);
                float f = inverseValues[0];
                float f2 = inverseValues[4];
                canvas.save();
                // Only the scale and translation entries are applied, and the translation is
                // truncated to whole pixels.
                canvas.translate((int) inverseValues[2], (int) inverseValues[5]);
                canvas.scale(f, f2);
                // With no paint bitmap, the unchanged copy is returned.
                if (image_paint_activity.paintView.getPaintBit() != null) {
                    canvas.drawBitmap(image_paint_activity.paintView.getPaintBit(), 0.0f, 0.0f, null);
                }
                canvas.restore();
                return copy;
            }
            case 1: {
                Image_Set_Sticker_Activity image_Set_Sticker_Activity = (Image_Set_Sticker_Activity) source;
                Matrix imageMatrix2 = image_Set_Sticker_Activity.stickerPreview.getImageMatrix();
                Bitmap bitmap2 = Bitmap.createBitmap((Bitmap) payload);
                Bitmap copy2 = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas2 = new Canvas(copy2);
                float[] values = new float[9];
                imageMatrix2.getValues(values);
                TaggedHolder invert2 = new TaggedHolder(values).invert();
                Matrix matrix2 = new Matrix();
                matrix2.setValues(invert2.copyValues());
                LinkedHashMap<Integer, StickerLayer> bank = image_Set_Sticker_Activity.stickerView.getBank();
                // LinkedHashMap iterates in insertion order, so later stickers are drawn on top.
                Iterator it = bank.keySet().iterator();
                while (it.hasNext()) {
                    StickerLayer layer = bank.get((Integer) it.next());
                    // This changes each layer's stored matrix in place.
                    layer.matrix.postConcat(matrix2);
                    canvas2.drawBitmap(layer.bitmap, layer.matrix, null);
                }
                return copy2;
            }
            case 2: {
                return buildTask();
            }
            case 3: {
                ReportController.handle((ReportController) source, (String) payload);
                return null;
            }
            default: {
                return buildTask();
            }
        }
    }

    /**
     * The arguments are source, then payload, then kind.
     */
    public ImageTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.source = obj;
        this.payload = obj2;
    }
}
