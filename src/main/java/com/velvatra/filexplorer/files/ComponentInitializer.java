/*
 * Gives each kind code its own set of operations. Kind 20 holds a 9-float matrix that can be
 * copied and inverted. Kind 19 holds a SharedPreferences file guarded by a no-backup marker. A
 * WorkDatabase target hands out rolling ids inside transactions. Kind 22 holds a zip model whose
 * output path is opened for writing. Kind 14 holds a big-endian ByteBuffer read like a stream. The
 * constructor used sets both the kind and the target. decodeImageDataUrl is static and needs no
 * instance.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import iamutkarshtiwari.github.io.ananas.editimage.view.SaturationView;

import net.lingala.zip4j.util.Zip4jUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

/**
 * Holds one untyped target plus a kind code. Each method casts target to the type it
 * needs, so calling a method on an instance built for another kind throws ClassCastException.
 */
public class ComponentInitializer {
    public final Object target;
    /**
     * Of the methods shown, only toString reads kind, and its switch always falls through to the
     * default.
     */
    public int kind;

    /**
     * Kind 20 allocates the 9-float matrix used by the matrix methods. Every other kind gets an
     * empty ArrayDeque.
     */
    public ComponentInitializer(int x) {
        this.kind = x;
        if (x != 20) {
            this.target = new ArrayDeque<>();
            return;
        }
        this.target = new float[9];
    }

    /**
     * Only the text before the first comma is checked. For "data:image/png;base64,...", the header
     * "data:image/png;base64" ends with ";base64", so everything after the comma is Base64-decoded
     * into an in-memory stream. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String imageDataUrl) {
        if (!imageDataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = imageDataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        String substring = imageDataUrl.substring(0, commaIndex);
        if (!substring.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        String encodedImg = imageDataUrl.substring(commaIndex + 1);
        byte[] decodedImg = Base64.decode(encodedImg, Base64.DEFAULT);
        return new ByteArrayInputStream(decodedImg);
    }

    public final Object apply(Object options) {
        // options must be a Float. setSaturation(0) gives greyscale, 1 leaves colours unchanged,
        // and values above 1 boost them.
        float value = (Float) options;
        SaturationView saturationView = (SaturationView) target;
        int ignored = SaturationView.b;
        ColorMatrix mColorMatrix = new ColorMatrix();
        mColorMatrix.setSaturation(value);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(mColorMatrix);
        return new ImmediateValueFuture(colorFilter);
    }

    /**
     * Prefs are cleared only when this call is the one that creates the marker and the prefs are
     * not empty. If the marker already exists, or createNewFile returns false, the prefs are left
     * alone. An IOException is swallowed, so the method never throws it.
     */
    public final void ensureNoBackupMarker(final Context context) {
        Object lock = ColorUtils.lock;
        File noBackupDir = ContextCompat.getNoBackupFilesDir(context);

        File markerFile = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (markerFile.exists()) {
            return;
        }
        try {
            if (!markerFile.createNewFile()) {
                return;
            }
            boolean oneOperationOccurred = false;
            // Locks on this, the same lock clearPreferences holds, so the emptiness check does not
            // overlap a clear.
            synchronized (this) {
                SharedPreferences prefs0 = (SharedPreferences) target;
                if (!prefs0.getAll().isEmpty()) {
                    oneOperationOccurred = true;
                }
            }
            if (oneOperationOccurred) {
                clearPreferences();
            }
        } catch (IOException e) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                e.getMessage();
            }
        }
    }

    /**
     * Only a scale-and-translate matrix is inverted: index 0 and 4 are the scales and index 2 and
     * 5 the offsets. For example, a = 2 and offset 6 give 0.5 and -3. A zero scale yields
     * Infinity.
     */
    public final ComponentInitializer invertMatrix() {
        ComponentInitializer mutable = new ComponentInitializer(this.copyMatrixValues());
        float[] internal = mutable.copyMatrixValues();
        float a = internal[0];
        float d = internal[4];
        internal[0] = 1.0f / a;
        internal[1] = 0.0f;
        internal[2] = ((float[])this.target)[2] / a * -1.0f;
        internal[3] = 0.0f;
        internal[4] = 1.0f / d;
        internal[5] = ((float[])this.target)[5] / d * -1.0f;
        internal[6] = 0.0f;
        internal[7] = 0.0f;
        internal[8] = 1.0f;
        return new ComponentInitializer(internal);
    }

    /**
     * Returns the stored value and saves the next one in the same transaction. A missing key
     * returns 0 and stores 1. At Integer.MAX_VALUE the next value wraps to 0. If
     * setTransactionSuccessful is not reached, endTransaction in the finally block rolls the write
     * back.
     */
    public final int incrementIdForKey(String key) {
        WorkDatabase db = (WorkDatabase) target;
        db.beginTransaction();
        try {
            int result;
            int nextId;
            // incrementNextId
            Long currentLong = ((WorkDatabase) target).preferenceDao().getLongValue(key);
            int current = (currentLong != null) ? currentLong.intValue() : 0;
            nextId = (current == Integer.MAX_VALUE) ? 0 : current + 1;
            ((WorkDatabase) target).preferenceDao().insertPreference(new Preference(key, (long) nextId));
            result = current;
            ((WorkDatabase) target).setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public final int nextJobSchedulerId(int maxId) {
        // The class-wide lock serializes id allocation across all instances.
        synchronized (ComponentInitializer.class) {
            int id = incrementIdForKey("next_job_scheduler_id");
            // For example, with maxId 100, a stored 101 is returned and 102 is saved. Since 101 is
            // out of range, the counter is reset to 1 and 0 is returned, so the next call yields
            // 1.
            if (id < 0 || id > maxId) {
                ((WorkDatabase) target).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", 1L));
                id = 0;
            }
            return id;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            default:
                return super.toString();
        }
    }

    /**
     * Missing parent directories are created first. Mode "rw" creates the file if it is absent.
     * FileNotFoundException is rethrown wrapped in ZipFileException.
     */
    public final RandomAccessFile openRandomAccessOutput() throws ZipFileException {
        String outputPath = ((FileItemData) target).path;
        if (!Zip4jUtil.isStringNotNullAndNotEmpty(outputPath)) {
            throw new ZipFileException("invalid output path");
        }
        try {
            File outputFile = new File(outputPath);
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }
            return new RandomAccessFile(outputFile, "rw");
        }catch (FileNotFoundException e) {
            throw new ZipFileException((Exception) e);
        }
    }

    public final synchronized void clearPreferences() {
        SharedPreferences prefs = (SharedPreferences) target;
        prefs.edit().clear().commit();
    }

    /**
     * Follows the InputStream contract. With 3 bytes remaining and length 10, it copies 3 and
     * returns 3. When nothing remains, it returns -1, and a length of 0 also returns -1.
     */
    public final int readBytes(int length, byte[] destination) {
        ByteBuffer buffer;
        int count;
        buffer = (ByteBuffer)target;
        count = Math.min(length, buffer.remaining());
        if (count == 0) {
            return -1;
        } else {
            buffer.get(destination, 0, count);
            return count;
        }
    }

    public final long skipBytes(long n) {
        ByteBuffer buf = (ByteBuffer) target;
        // The skip is clamped to what remains. For example, with 4 bytes left, skipping 10
        // advances 4 and returns 4.
        int bytesToSkip = (int) Math.min((long) buf.remaining(), n);
        buf.position(buf.position() + bytesToSkip);
        return bytesToSkip;
    }

    public ComponentInitializer(Object obj, int kindValue) {
        this.kind = kindValue;
        this.target = obj;
    }

    /**
     * Copies into the 9 slots made by this(20). A shorter array leaves the rest at zero, and a
     * longer one throws ArrayIndexOutOfBoundsException.
     */
    public ComponentInitializer(float[] fArr) {
        this(20);
        for (int i = 0, length = fArr.length; i < length; i++) {
            ((float[]) target)[i] = fArr[i];
        }
    }

    public ComponentInitializer(Context context) {
        this.kind = 19;
        // target must be set before ensureNoBackupMarker runs, because that method reads it.
        target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        ensureNoBackupMarker(context);
    }

    public ComponentInitializer(ByteBuffer buffer) {
        this.kind = 14;
        this.target = buffer;
        // Sets the byte order on the caller's own buffer, so the change is also seen outside this
        // object.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public ComponentInitializer(FileItemData fileItemData) throws ZipFileException {
        this.kind = 22;
        if (fileItemData == null) {
            throw new ZipFileException("zip model is null in ZipEngine constructor");
        } else {
            this.target = fileItemData;
        }
    }

    /**
     * A copy is returned so that callers such as invertMatrix can change it without altering this
     * matrix.
     */
    public final float[] copyMatrixValues() {
        float[] copy = new float[9];
        System.arraycopy((float[])this.target, 0, copy, 0, 9);
        return copy;
    }
}
