package com.velvatra.filexplorer.files;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One remote config record (fetched, activated or defaults) kept in a JSON file, with the last
 * read or written record held in memory as a completed {@link Task}. File work runs on the
 * executor; there is one instance per file.
 */
public final class ConfigCache {
    /** The instances, by file path. */
    public static final HashMap<String, ConfigCache> cache = new HashMap<>();

    public final Executor executor;
    public final File file;
    /** The record in memory: null until first read, then a task whose result may be null. */
    public Task<CacheRecord> task;

    private ConfigCache(Executor executor, File file) {
        this.executor = executor;
        this.file = file;
    }

    public static ConfigCache getInstance(Executor executor, File file) {
        synchronized (cache) {
            ConfigCache instance = cache.get(file.getPath());
            if (instance == null) {
                instance = new ConfigCache(executor, file);
                cache.put(file.getPath(), instance);
            }
            return instance;
        }
    }

    /**
     * The record, read from the file on first use. A read that failed is tried again on the next
     * call; a missing file gives a null record.
     */
    public synchronized Task<CacheRecord> get() {
        if (task == null || (task.isComplete() && !task.isSuccessful())) {
            task = Tasks.call(executor, this::read);
        }
        return task;
    }

    /** Writes the record to the file, then makes it the record in memory. */
    public Task<CacheRecord> put(CacheRecord record) {
        return Tasks.call(executor, () -> {
            write(record);
            return record;
        }).onSuccessTask(executor, written -> {
            synchronized (ConfigCache.this) {
                task = Tasks.forResult(written);
            }
            return Tasks.forResult(written);
        });
    }

    /** Forgets the record in memory at once and deletes the file on the executor. */
    public void clear() {
        synchronized (this) {
            task = Tasks.forResult(null);
        }
        executor.execute(file::delete);
    }

    private CacheRecord read() throws IOException, JSONException {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return CacheRecord.fromJson(new JSONObject(bytes.toString(StandardCharsets.UTF_8.name())));
        }
    }

    private void write(CacheRecord record) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(record.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Waits for the task without the main-thread check of Tasks.await, so the main thread may
     * read a cache whose file work runs on another thread.
     */
    public static <T> T await(Task<T> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        if (!task.isComplete()) {
            CountDownLatch latch = new CountDownLatch(1);
            task.addOnCompleteListener(DirectExecutor.INSTANCE, (OnCompleteListener<T>) done -> latch.countDown());
            if (!latch.await(timeout, unit)) {
                throw new TimeoutException("Task is not yet complete");
            }
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
