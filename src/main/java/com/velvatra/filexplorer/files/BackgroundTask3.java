/*
 * Runs one of two blocking jobs when call() is invoked, with taskKind choosing the job. Each job
 * casts target and payload to its own types. Kind 1 parses a Lottie composition from a JSON
 * stream. Kind 5 writes a bitmap to a file and reports success as a Boolean.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.airbnb.lottie.LottieCompositionFactory;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class BackgroundTask3 implements Callable {
    /**
     * Only 1 and 5 are handled; any other value makes call() throw IllegalStateException.
     */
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
            case 1:
                return LottieCompositionFactory.fromJsonInputStreamSync((InputStream) this.target, (String) this.payload);
            case 5:
                EditImageActivity editImageActivity = (EditImageActivity) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                // An empty or null b means there is nowhere to write, so the save returns FALSE
                // without touching the bitmap.
                if (TextUtils.isEmpty(editImageActivity.b)) {
                    return Boolean.FALSE;
                }
                File outputFile = new File(editImageActivity.b);
                // Any existing file is deleted first so the new PNG replaces it.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                try {
                    FileOutputStream imageStream = new FileOutputStream(outputFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, imageStream);
                    imageStream.flush();
                    imageStream.close();
                    return Boolean.TRUE;
                } catch (IOException saveError) {
                    saveError.printStackTrace();
                    return Boolean.FALSE;
                }
            default:
                throw new IllegalStateException("BackgroundTask3 has no kind " + this.taskKind);
        }
    }
}
