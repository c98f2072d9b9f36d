package com.velvatra.filexplorer.files;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Queue;
import java.util.concurrent.Callable;

/**
 * One Callable for several unrelated jobs. taskKind picks the job and fixes the runtime types
 * target and payload must have; a mismatch fails with ClassCastException in call().
 */
public final class BackgroundTask3 implements Callable {
    public final int taskKind;
    public final Object target;
    public final Object payload;

    public BackgroundTask3(Object target, Object payload, int taskKind) {
        this.taskKind = taskKind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.taskKind) {
            case 0:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                String assetName = (String) this.payload;
                boolean cacheComposition = lottieAnimationView.c_2;
                Context context = lottieAnimationView.getContext();
                // With caching on, the load is keyed "asset_" plus the asset name, e.g.
                // "asset_intro.json"; otherwise no key is passed.
                if (cacheComposition) {
                    HashMap cache = CompositionLoader.cache;
                    return CompositionLoader.loadAsset(context, assetName, "asset_" + assetName);
                }
                return CompositionLoader.loadAsset(context, assetName, null);
            case 1:
                return CompositionLoader.loadJson((InputStream) this.target, (String) this.payload);
            case 2:
                // Result codes: -1 started, 404 no service matched, 402 start refused with
                // IllegalStateException, 401 refused with SecurityException.
                int resultCode = -1;
                Context serviceContext = (Context) this.target;
                Intent eventIntent = (Intent) this.payload;
                Object serviceLock = NotificationIntentHandler.serviceLock;
                ServiceEnvironment environment = ServiceEnvironment.getInstance();
                ((Queue) environment.queue).offer(eventIntent);
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                serviceIntent.setPackage(serviceContext.getPackageName());
                String serviceClassName = null;
                // The resolved class name is cached on the shared environment under its lock, so
                // only the first successful lookup queries the PackageManager. A failed lookup is
                // not cached and is retried on the next call.
                synchronized (environment) {
                    String cachedName = (String) environment.serviceName;
                    if (cachedName != null) {
                        serviceClassName = cachedName;
                    } else {
                        ResolveInfo resolveService = serviceContext.getPackageManager().resolveService(serviceIntent, 0);
                        if (resolveService != null) {
                            ServiceInfo serviceInfo = resolveService.serviceInfo;
                            // Only a service in this app's own package is accepted. A name
                            // starting with "." is relative, e.g. ".Svc" in package "a.b" becomes
                            // "a.b.Svc".
                            if (serviceInfo != null && serviceContext.getPackageName().equals(serviceInfo.packageName) && serviceInfo.name != null) {
                                if (serviceInfo.name.startsWith(".")) {
                                    serviceClassName = serviceContext.getPackageName() + serviceInfo.name;
                                } else {
                                    serviceClassName = serviceInfo.name;
                                }
                                environment.serviceName = serviceClassName;
                            }
                        }
                    }
                }
                // Without a resolved class the intent stays implicit, limited to this package by
                // setPackage.
                if (serviceClassName != null) {
                    serviceIntent.setClassName(serviceContext.getPackageName(), serviceClassName);
                }
                try {
                    ComponentName startedService = environment.isInForeground(serviceContext) ? IntentDispatcher.startForeground(serviceContext, serviceIntent) : serviceContext.startService(serviceIntent);
                    if (startedService == null) {
                        resultCode = 404;
                    }
                } catch (IllegalStateException e) {
                    e.toString();
                    resultCode = 402;
                } catch (SecurityException unused) {
                    resultCode = 401;
                }
                return Integer.valueOf(resultCode);
            case 3:
                commitFetchConfig();
                return null;
            case 4:
                writeToFile();
                return null;
            case 5:
                EditImageActivity editImageActivity = (EditImageActivity) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                // TextUtils.isEmpty also covers null, so a missing path returns FALSE before any
                // file is touched.
                if (TextUtils.isEmpty(editImageActivity.b)) {
                    return Boolean.FALSE;
                }
                File outputFile = new File(editImageActivity.b);
                // An existing file is removed first; the result of delete() is ignored.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                try {
                    FileOutputStream imageStream = new FileOutputStream(outputFile);
                    // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, imageStream);
                    imageStream.flush();
                    imageStream.close();
                    return Boolean.TRUE;
                } catch (IOException saveError) {
                    saveError.printStackTrace();
                    return Boolean.FALSE;
                }
            case 6:
                EditImageActivity sourceActivity = (EditImageActivity) this.target;
                String imagePath = (String) this.payload;
                int maxWidth = sourceActivity.e;
                int maxHeight = sourceActivity.f;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                int outHeight = options.outHeight;
                int outWidth = options.outWidth;
                // The sample size doubles while both halved sides still reach the limit. Example:
                // 4000x3000 against 1000x1000 gives halves 2000x1500; 1 becomes 2, then 750 < 1000
                // stops, so sampleSize is 2.
                int sampleSize = 1;
                if (outHeight > maxHeight || outWidth > maxWidth) {
                    int halfHeight = outHeight / 2;
                    int halfWidth = outWidth / 2;
                    while (halfHeight / sampleSize >= maxHeight && halfWidth / sampleSize >= maxWidth) {
                        sampleSize *= 2;
                    }
                }
                options.inSampleSize = sampleSize;
                // RGB_565 uses 2 bytes per pixel and has no alpha, half the memory of ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = false;
                Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
                try {
                    // EXIF orientation 3, 6 and 8 need 180, 90 and 270 degree turns. Any other
                    // value, including the default 1 for a missing tag, leaves the bitmap as
                    // decoded.
                    int attributeInt = new ExifInterface(imagePath).getAttributeInt("Orientation", 1);
                    if (attributeInt != 3) {
                        if (attributeInt != 6) {
                            if (attributeInt == 8) {
                                decoded = ImageUtils.rotateBitmap(decoded, 270.0f);
                            }
                        } else {
                            decoded = ImageUtils.rotateBitmap(decoded, 90.0f);
                        }
                    } else {
                        decoded = ImageUtils.rotateBitmap(decoded, 180.0f);
                    }
                    return decoded;
                } catch (IOException exifError) {
                    exifError.printStackTrace();
                    return decoded;
                }
            case 7:
                ClickableHostThree clickableHostThree = (ClickableHostThree) this.target;
                Bitmap sourceBitmap = (Bitmap) this.payload;
                RectF imageNewRect = clickableHostThree.rotateView.getImageNewRect();
                // The output has the size of the rotated bounds; ARGB_4444 keeps alpha, so corners
                // the image doesn't cover stay transparent.
                Bitmap rotatedBitmap = Bitmap.createBitmap((int) imageNewRect.width(), (int) imageNewRect.height(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(rotatedBitmap);
                // These values center the source in the output. Example: a 200x100 source in
                // 300x250 gives left 50 and top 75.
                int width = sourceBitmap.getWidth() >> 1;
                int height = sourceBitmap.getHeight() >> 1;
                float left = (imageNewRect.width() / 2.0f) - width;
                float top = (imageNewRect.height() / 2.0f) - height;
                RectF rectF = new RectF(left, top, sourceBitmap.getWidth() + left, sourceBitmap.getHeight() + top);
                canvas.save();
                // The rotation pivots on the output center, so the centered source turns in place.
                canvas.rotate(clickableHostThree.rotateView.getRotateAngle(), imageNewRect.width() / 2.0f, imageNewRect.height() / 2.0f);
                canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), rectF, (Paint) null);
                canvas.restore();
                return rotatedBitmap;
            case 8:
                StickerViewHolder stickerViewHolder = (StickerViewHolder) this.target;
                Bitmap stickerBase = (Bitmap) this.payload;
                int unusedCode = StickerViewHolder.unusedCode;
                Matrix imageViewMatrix = ((EditImageActivity) stickerViewHolder.requireActivity()).a_35.getImageViewMatrix();
                // copy() gives a separate mutable bitmap. Canvas needs a mutable bitmap, and the
                // caller's base is never drawn on.
                Bitmap stickerResult = Bitmap.createBitmap(stickerBase).copy(Bitmap.Config.ARGB_8888, true);
                Canvas stickerCanvas = new Canvas(stickerResult);
                float[] matrixValues = new float[9];
                imageViewMatrix.getValues(matrixValues);
                // The inverse of the view matrix maps screen coordinates back to bitmap pixels.
                ComponentInitializer invertMatrix = new ComponentInitializer(matrixValues).invertMatrix();
                Matrix matrix = new Matrix();
                matrix.setValues(invertMatrix.copyMatrixValues());
                LinkedHashMap<Integer, CropOverlay> bank = stickerViewHolder.stickerView.getBank();
                for (Integer key : bank.keySet()) {
                    CropOverlay cropOverlay = bank.get(key);
                    // postConcat changes each sticker's stored matrix in place, so it keeps bitmap
                    // coordinates after this call.
                    cropOverlay.matrix.postConcat(matrix);
                    stickerCanvas.drawBitmap(cropOverlay.bitmap, cropOverlay.matrix, (Paint) null);
                }
                return stickerResult;
            default:
                // Every kind other than 0 to 8 ends up here.
                PaintFragment paintFragment = (PaintFragment) this.target;
                Bitmap paintBase = (Bitmap) this.payload;
                int defaultMode = PaintFragment.DEFAULT_MODE;
                Matrix paintImageMatrix = ((BaseEditFragment) paintFragment).editor.a_35.getImageViewMatrix();
                Bitmap paintResult = Bitmap.createBitmap(paintBase).copy(Bitmap.Config.ARGB_8888, true);
                Canvas paintCanvas = new Canvas(paintResult);
                float[] paintMatrixValues = new float[9];
                paintImageMatrix.getValues(paintMatrixValues);
                ComponentInitializer paintInverse = new ComponentInitializer(paintMatrixValues).invertMatrix();
                Matrix inverseMatrix = new Matrix();
                inverseMatrix.setValues(paintInverse.copyMatrixValues());
                float[] inverseValues = new float[9];
                inverseMatrix.getValues(inverseValues);
                // Only the translation and the x/y scale of the inverse are applied. The
                // translation is truncated to whole pixels.
                int translateX = (int) inverseValues[2];
                int translateY = (int) inverseValues[5];
                float f = inverseValues[0];
                float f2 = inverseValues[4];
                paintCanvas.save();
                paintCanvas.translate(translateX, translateY);
                paintCanvas.scale(f, f2);
                // With no paint layer, the result is a plain copy of the base.
                if (paintFragment.paintView.getPaintBit() != null) {
                    paintCanvas.drawBitmap(paintFragment.paintView.getPaintBit(), 0.0f, 0.0f, (Paint) null);
                }
                paintCanvas.restore();
                return paintResult;
        }
    }


    /**
     * Mode 0 replaces the file's contents with the record's UTF-8 text. Locking on the deleter
     * keeps other holders of that lock out while the file is written. The stream is closed even
     * when the write fails.
     */
    private final void writeToFile() throws IOException {
        TaskSource taskSource = (TaskSource) this.target;
        CacheRecord cacheRecord = (CacheRecord) this.payload;
        FileDeleter fileDeleter = taskSource.deleter;
        synchronized (fileDeleter) {
            FileOutputStream fileOutputStream = fileDeleter.context.openFileOutput(fileDeleter.fileName, 0);
            try {
                fileOutputStream.write(cacheRecord.toString().getBytes("UTF-8"));
            } finally {
                fileOutputStream.close();
            }
        }
    }

    /**
     * Both values go into one edit, written under the store's lock. commit() writes synchronously;
     * its boolean result is ignored.
     */
    private final void commitFetchConfig() {
        ConfigValueReader configValueReader = (ConfigValueReader) this.target;
        FetchSettings fetchSettings = (FetchSettings) this.payload;
        FetchConfigStore configStore = configValueReader.fetchScheduler;
        synchronized (configStore.lock) {
            configStore.preferences.edit().putLong("fetch_timeout_in_seconds", fetchSettings.timeoutSeconds).putLong("minimum_fetch_interval_in_seconds", fetchSettings.minIntervalSeconds).commit();
        }
    }
}
