package com.velvatra.filexplorer.files;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.Task;

import iamutkarshtiwari.github.io.ananas.editimage.view.SaturationView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Queue;

/**
 * Holds one untyped target plus a kind code. Each interface method casts target to the type it
 * needs, so calling a method on an instance built for another kind throws ClassCastException.
 */
public class ComponentInitializer implements ValueMapper, EventHandler, CompletionCallback, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, ByteReader, ValueProvider, FailureHandler, RequestHandler {
    public final Object target;
    public int kind;

    /**
     * Kind 20 allocates the 9-float matrix used by the matrix methods. Kind 15 and every other
     * kind get an empty ArrayDeque, which recycleEntry uses as a pool.
     */
    public ComponentInitializer(int x) {
        this.kind = x;
        if (x != 15) {
            if (x != 20) {
                this.target = new ArrayDeque<>();
                return;
            }
            this.target = new float[9];
            return;
        }
        // Touches CommonUtils so that it is initialised
        char[] charTable = CommonUtils.charTable;
        this.target = new ArrayDeque<>(0);
    }

    /**
     * Only compression methods 0 and 8 and encryption methods 0 and 99 pass. The parameters are
     * mutated: when encrypt is false, later code sees -1 for both key strength and method.
     */
    public static void validateZipParameters(ZipParameters zipParameters) throws ZipFileException {
        if (zipParameters == null) {
            throw new ZipFileException("cannot validate zip parameters");
        }
        if (zipParameters.compressionMethod != 0 && zipParameters.compressionMethod != 8) {
            throw new ZipFileException("unsupported compression type");
        }
        if (zipParameters.compressionMethod == 8) {
            if (zipParameters.compressionLevel < 0 && zipParameters.compressionLevel > 9) {
                throw new ZipFileException("invalid compression level. compression level dor deflate should be in the range of 0-9");
            }
        }
        if (zipParameters.encrypt) {
            if (zipParameters.encryptionMethod != 0 && zipParameters.encryptionMethod != 99) {
                throw new ZipFileException("unsupported encryption method");
            }
            if (!ErrorUtils.isNotEmpty(zipParameters.password)) {
                throw new ZipFileException("input password is empty or null");
            }
        } else {
            // Sets strength and encryption method to -1 if encrypt is equal to false
            zipParameters.aesKeyStrength = -1;
            zipParameters.encryptionMethod = -1;
        }
    }

    /**
     * Accepts only "data:image...;base64,<payload>", and everything after the first comma is
     * decoded. A wrong prefix, a missing comma or a non-base64 header throws
     * IllegalArgumentException, and Base64.decode throws the same for a malformed payload.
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

    @Override
    public final void handleEvent(ListenerEvent event) {
        ((ListenerCallback) target).invoke();
    }

    @Override
    public final Object apply(Object options) {
        // options must be a Float. Per ColorMatrix.setSaturation, 0 gives grayscale and 1 leaves
        // colours unchanged.
        float value = (Float) options;
        SaturationView saturationView = (SaturationView) target;
        int ignored = SaturationView.b;
        ColorMatrix mColorMatrix = new ColorMatrix();
        mColorMatrix.setSaturation(value);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(mColorMatrix);
        return new ImmediateValueFuture(colorFilter);
    }

    @Override
    public final void onProgress(long progressIncrement) {
        // Zero and negative increments are ignored, so drain() runs only when demand actually
        // grows.
        if (progressIncrement > 0) {
            DemandTracker progressCallback = (DemandTracker) target;
            // Atomic add that saturates at Long.MAX_VALUE on overflow
            long oldVal, newVal;
            do {
                oldVal = progressCallback.requested.get();
                newVal = oldVal + progressIncrement;
                // Example: with requested at Long.MAX_VALUE - 5, adding 10 wraps negative, so
                // Long.MAX_VALUE is stored instead.
                if (newVal < 0L) { // overflow if wraps negative
                    newVal = Long.MAX_VALUE; // saturate
                }
            } while (!progressCallback.requested.compareAndSet(oldVal, newVal));
            progressCallback.drain();
        }
    }

    /**
     * Computes the total work before adding. Each existing File counts its length, doubled for
     * encryption method 0 because addFilesToArchive reads it once for the CRC and once to write
     * it. A file whose name is already in the archive also adds the archive length minus that
     * entry's compressed size. Example: a 100-byte new file with method 0 gives 200, and replacing
     * an entry of 300 compressed bytes in a 1000-byte archive adds 700. Non-File items and missing
     * files add nothing.
     */
    public final void prepareAddFiles(ArrayList arrayList, ZipParameters zipParameters, ProgressTracker progressMonitor) throws ZipFileException {
        if (arrayList.size() <= 0) {
            throw new ZipFileException("no files to add");
        }
        long totalWork = 0L;
        for (int index = 0; index < arrayList.size(); index++) {
            if (arrayList.get(index) instanceof File && ((File) arrayList.get(index)).exists()) {
                totalWork += (zipParameters.encrypt && zipParameters.encryptionMethod == 0)
                        ? ErrorUtils.getFileLength((File) arrayList.get(index)) * 2
                        : ErrorUtils.getFileLength((File) arrayList.get(index));

                FileItemData fileItemData = (FileItemData) target;
                if (fileItemData.metadata != null) {
                    ArrayList fileHeaders = (ArrayList) fileItemData.metadata.entries;
                    if (fileHeaders != null && fileHeaders.size() > 0) {
                        String fileNameInZip = ErrorUtils.getFileNameInZip(((File) arrayList.get(index)).getAbsolutePath(), zipParameters.rootFolderPath);
                        FileHeader fileHeader = ErrorUtils.getFileHeader(fileItemData, fileNameInZip);
                        if (fileHeader != null) {
                            totalWork += ErrorUtils.getFileLength(new File(fileItemData.path)) - fileHeader.compressedSize;
                        }
                    }
                }
            }
        }
        progressMonitor.total = totalWork;
        progressMonitor.step = 1;
        addFilesToArchive(arrayList, zipParameters, progressMonitor);
    }


    /**
     * Kind 10 expects an AssetManager target and kind 12 a Resources target. Every other kind
     * builds a content-URI loader that calls back into openUriSource, which needs a
     * ContentResolver target.
     */
    @Override
    public final ResourceModelLoader createFactory(LoaderRegistry registry) {
        int i = this.kind;
        Object internal = target;
        switch (i) {
            case 10:
                AssetManager assetManager = (AssetManager) internal;
                return new AssetUriModelLoader(assetManager, this);
            case 12:
                Resources resources = (Resources) internal;
                ResourceModelLoader assetFileDescriptorLoader =
                        registry.build(Uri.class, AssetFileDescriptor.class);
                return new ResourceIdLoader(resources, assetFileDescriptorLoader);
            default:
                return new ContentUriLoader(this);
        }

    }

    /**
     * Runs its clearing step at most once per no-backup directory. Only when the marker file is
     * newly created and the preferences already hold entries are they cleared. If the marker
     * exists or cannot be created, nothing changes. IOException is swallowed.
     */
    public final void ensureNoBackupMarker(final Context context) {
        Object lock = ColorUtils.lock;
        File noBackupDir = ContextDirs.getNoBackupDir(context);

        File markerFile = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (markerFile.exists()) {
            return;
        }
        try {
            if (!markerFile.createNewFile()) {
                return;
            }
            boolean oneOperationOccurred = false;
            // Locks the same monitor as the synchronized clearPreferences.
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
     * Existing entries with the same in-archive names are removed first by updateExistingHeaders.
     * When the archive file already exists, writing resumes at the offset held in
     * details.modifiedTime rather than at the start.
     */
    public final void addFilesToArchive(
            ArrayList files, ZipParameters zipParameters, ProgressTracker progressMonitor) throws ZipFileException {
        if (files == null || zipParameters == null) {
            throw new ZipFileException("one of the input parameters is null when adding files");
        }
        if (files.size() <= 0) {
            throw new ZipFileException("no files to add");
        }
        FileItemData fileItemData = (FileItemData) this.target;
        if (fileItemData.details == null) {
            // A new archive gets a default record with offset 0, so writing starts at position 0.
            // size receives a fixed constant.
            EntryHeader l = new EntryHeader();
            l.size = 101010256L;
            l.version = 0;
            l.method = 0;
            l.modifiedTime = 0L;
            fileItemData.details = l;
        }
        FileInputStream inputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            validateZipParameters(zipParameters);
            updateExistingHeaders(files, zipParameters, progressMonitor);
            // Checked only after updateExistingHeaders, which may already have rewritten this
            // file.
            boolean headerExists = ErrorUtils.fileExists(fileItemData.path);
            SeekableFileOutput raf = new SeekableFileOutput(new File(fileItemData.path), fileItemData.size);
            zipOutputStream = new ZipOutputStream(raf, fileItemData);
            if (headerExists) {
                if (fileItemData.details == null) {
                    throw new ZipFileException("invalid end of central directory record");
                }
                raf.randomAccessFile.seek(fileItemData.details.modifiedTime);
            }
            byte[] buff = new byte[4096];
            for (int index = 0; index < files.size(); index++) {
                // Method 0 needs the CRC before the entry header is written, so the file is read
                // an extra time here. This is why prepareAddFiles doubles its work.
                if (zipParameters.encrypt && zipParameters.encryptionMethod == 0) {
                    zipParameters.crc = (int) CrcUtil.computeFileCrc(((File) files.get(index)).getAbsolutePath(), progressMonitor);
                }
                zipOutputStream.putNextEntry((File) files.get(index), zipParameters);
                // Directories get an entry header and no data.
                if (((File) files.get(index)).isDirectory()) {
                    zipOutputStream.closeEntry();
                } else {
                    inputStream = new FileInputStream((File) files.get(index));
                    int readLen;
                    while ((readLen = inputStream.read(buff)) != -1) {
                        zipOutputStream.write(buff, 0, readLen);
                        progressMonitor.addProgress(readLen);
                    }
                    zipOutputStream.closeEntry();
                    // Each stream is closed per file, so at most the last one can still be open
                    // when finally runs.
                    inputStream.close();
                }
            }
            zipOutputStream.finish();
        } catch (ZipFileException e) {
            throw e;
        } catch (Exception e1) {
            throw new ZipFileException((Exception) e1);
        } finally {
            // The monitor is reset on both success and failure. Close errors below are ignored so
            // they do not replace the original exception.
            progressMonitor.reset();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Inverts a scale-plus-translate matrix only. Entries 1, 3, 6 and 7 come out 0 and entry 8
     * comes out 1, so any skew or perspective is dropped. From x' = a*x + c it follows that x =
     * x'/a - c/a. Example: scale 2 with translate 10 becomes scale 0.5 with translate -5. A zero
     * scale yields infinity.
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

    @Override
    public final Object getValue() {
        DependencyContainer container = (DependencyContainer) target;
        return new EngineJob(
                (TaskExecutor) container.directTypes,
                (TaskExecutor) container.providerTypes,
                (TaskExecutor) container.deferredTypes,
                (TaskExecutor) container.setTypes,
                (JobListener) container.optionalTypes,
                (ResourceReleaseListener) container.publishedTypes,
                (ObjectPool) container.runtime
        );
    }

    /**
     * Returns the stored id (0 if none) and stores the next one. Example: stored 41 returns 41 and
     * stores 42.
     */
    public final int incrementIdForKey(String key) {
        WorkDatabase db = (WorkDatabase) target;
        db.beginTransaction();
        try {
            int result;
            int nextId;
            // incrementNextId
            Long currentLong = ((WorkDatabase) target).j().getLongValue(key);
            int current = (currentLong != null) ? currentLong.intValue() : 0;
            // Wrapping to 0 at Integer.MAX_VALUE avoids int overflow.
            nextId = (current == Integer.MAX_VALUE) ? 0 : current + 1;
            KeyValueDao dao = ((WorkDatabase) target).j();
            StringLongPair pair = new StringLongPair(key, nextId);
            RoomConfig database = dao.database;
            database.assertNotMainThread();
            database.beginTransaction();
            try {
                dao.inserter.insert(pair);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            result = current;
            ((WorkDatabase) target).setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public final int nextJobSchedulerId(int maxId) {
        // The class-level lock serialises id allocation across all instances in the process.
        synchronized (ComponentInitializer.class) {
            int id = incrementIdForKey("next_job_scheduler_id");
            // An id outside 0..maxId resets the counter: this call returns 0 and the next returns
            // 1. Example: with maxId 5 and 6 stored, 0 is returned and 1 is stored.
            if (id < 0 || id > maxId) {
                KeyValueDao q = ((WorkDatabase) target).j();
                StringLongPair prefKey = new StringLongPair("next_job_scheduler_id", 1);
                RoomConfig d = q.database;
                d.assertNotMainThread();
                d.beginTransaction();
                try {
                    q.inserter.insert(prefKey);
                    d.setTransactionSuccessful();
                } finally {
                    d.endTransaction();
                }
                id = 0;
            }
            return id;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            // Only kind 16 appends the fragment.
            case 16:
                FragmentRef f = (FragmentRef) target;
                return super.toString() + "{fragment=" + f + "}";
            default:
                return super.toString();
        }
    }

    public final void reportUncaughtException(SettingsController settings, Thread thread, Throwable th) {
        CrashReporter reporter = (CrashReporter) this.target;
        // Holds the reporter's lock and blocks the calling thread until the write task finishes.
        // Failures while waiting are ignored.
        synchronized (reporter) {
            Objects.toString(th);
            thread.getName();
            long currentTimeMillis = System.currentTimeMillis();
            Task<?> task = reporter.worker.submit(new CrashWriteTask(reporter, currentTimeMillis, th, thread, settings));
            try {
                TaskUtils.await(task);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Missing parent directories are created. Mode "rw" creates the file if it is absent.
     */
    public final RandomAccessFile openRandomAccessOutput() throws ZipFileException {
        String outputPath = ((FileItemData) target).path;
        if (!ErrorUtils.isNotEmpty(outputPath)) {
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

    /**
     * Key and value are cleared so pooled entries keep no references. The method is synchronized
     * because ArrayDeque is not thread-safe.
     */
    public final synchronized void recycleEntry(PooledEntry bufferEntry) {
        bufferEntry.value = null;
        bufferEntry.key = null;
        ((Queue<PooledEntry>) target).offer(bufferEntry);
    }

    /**
     * For each file to add whose in-archive name already has an entry, removes that entry. This is
     * a no-op when there is no model or the entry list is empty.
     */
    public final void updateExistingHeaders(ArrayList filesToAdd, ZipParameters zipParameters, ProgressTracker progressMonitor) throws ZipFileException {
        FileItemData fileItemData = (FileItemData) target;
        if (fileItemData == null || fileItemData.metadata == null) {
            return;
        }
        ArrayList entries = (ArrayList) fileItemData.metadata.entries;
        if (entries == null || entries.size() <= 0) {
            return;
        }
        RandomAccessFile raf = null;
        try {
            for (int i = 0; i < filesToAdd.size(); i++) {
                String fileNameInZip = ErrorUtils.getFileNameInZip(((File) filesToAdd.get(i)).getAbsolutePath(), zipParameters.rootFolderPath);
                FileHeader fileHeader = ErrorUtils.getFileHeader(fileItemData, fileNameInZip);
                if (fileHeader == null) {
                    continue;
                }
                // The handle is closed before each removal so it is not held while the entry is
                // removed. It is then reopened and positioned at the returned offset, and negative
                // offsets are not seeked.
                if (raf != null) {
                    raf.close();
                    raf = null;
                }
                HashMap result = EntryRemover.removeEntry(fileItemData, fileHeader, progressMonitor);
                if (raf == null) {
                    raf = openRandomAccessOutput();
                    if (result.get("offsetCentralDir") != null) {
                        long offsetLFH;
                        try {
                            offsetLFH = Long.parseLong((String) result.get("offsetCentralDir"));
                        } catch (NumberFormatException e) {
                            throw new ZipFileException("NumberFormatException while parsing offset central directory. Cannot update already existing file header");
                        } catch (Exception e) {
                            throw new ZipFileException("Error while parsing offset central directory. Cannot update already existing file header");
                        }
                        if (offsetLFH >= 0L) {
                            raf.seek(offsetLFH);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new ZipFileException((Exception) e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public final void setFailure(Exception failureCause) {
        CompletableResult target = (CompletableResult) this.target;
        int ignored = CompletableResult.initMarker; // ensure static gets initialized
        FailureValue failure = new FailureValue(failureCause);
        // Completes only when no value is set yet. If another result is already stored, this
        // failure is dropped.
        if (FutureBase.atomicHelper.compareAndSetValue(target, null, failure)) {
            FutureBase.complete(target);
        }
    }

    @Override
    public final short readByte() throws EndOfStreamException {
        ByteBuffer buffer = (ByteBuffer) target;
        if (buffer.remaining() < 1) {
            throw new EndOfStreamException();
        } else {
            // Masking undoes sign extension, so byte -1 becomes 255 and the result is always
            // 0..255.
            return (short) (buffer.get() & 255);
        }
    }

    @Override
    public final int readUnsignedShort() throws EndOfStreamException {
        // Java evaluates the left operand first, so the first byte read becomes the high byte.
        // Example: 0x12 then 0x34 gives 0x1234.
        return readByte() << 8 | readByte();
    }

    @Override
    public final AssetFetcher loadFromAssets(AssetManager assets, String path) {
        return new AssetFetcher(assets, path, 0);
    }


    public final synchronized void clearPreferences() {
        SharedPreferences prefs = (SharedPreferences) target;
        prefs.edit().clear().commit();
    }

    /**
     * Copies at most the remaining bytes into destination starting at index 0. Returns -1 when
     * nothing is copied, which includes length 0.
     */
    @Override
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

    @Override
    public final long skipBytes(long n) {
        ByteBuffer buf = (ByteBuffer) target;
        // Never skips past the end of the buffer. The return value is the count actually skipped.
        int bytesToSkip = (int) Math.min((long) buf.remaining(), n);
        buf.position(buf.position() + bytesToSkip);
        return bytesToSkip;
    }

    @Override
    public final SourceFetcher openUriSource(Uri uri) {
        ContentResolver contResolver = (ContentResolver) target;
        return new ContentUriFetcher(contResolver, uri);
    }

    public ComponentInitializer(Object obj, int kindValue) {
        this.kind = kindValue;
        this.target = obj;
    }

    /**
     * Copies fArr into the 9-element array. Shorter input leaves the rest 0, and longer input
     * throws ArrayIndexOutOfBoundsException.
     */
    public ComponentInitializer(float[] fArr) {
        this(20);
        for (int i = 0, length = fArr.length; i < length; i++) {
            ((float[]) target)[i] = fArr[i];
        }
    }

    public ComponentInitializer(PendingAction action) {
        this.kind = 3;
        this.target = action;
    }

    public ComponentInitializer(Context context) {
        this.kind = 19;
        // Mode 0 is MODE_PRIVATE. target must be assigned before ensureNoBackupMarker, which reads
        // it.
        target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        ensureNoBackupMarker(context);
    }

    public ComponentInitializer(ByteBuffer buffer) {
        this.kind = 14;
        this.target = buffer;
        // Changes the byte order of the caller's buffer itself.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public ComponentInitializer(ValueMapHolder model) {
        this.kind = 8;
        // store an immutable copy of the mapping
        target = Collections.unmodifiableMap(new HashMap(model.values));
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
     * Returns a copy, so callers may modify it without changing this matrix.
     */
    public final float[] copyMatrixValues() {
        float[] copy = new float[9];
        System.arraycopy((float[])this.target, 0, copy, 0, 9);
        return copy;
    }
}
