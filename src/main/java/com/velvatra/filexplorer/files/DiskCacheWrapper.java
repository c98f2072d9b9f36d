/*
 * Stores and looks up files in a lazily opened LRU disk store, keyed by the string the key factory
 * derives from each key. put serializes writers per key through reference-counted locks, writes
 * only when no entry exists yet, and then commits or aborts the edit. get returns an existing
 * entry's first file. The other constructor builds the entry form, whose fields describe one cache
 * entry.
 */
package com.velvatra.filexplorer.files;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public final class DiskCacheWrapper implements CacheStore {
    public Object diskCache;
    public Object lockPool;
    public Object keyFactory;
    public Serializable directory;
    public long maxSize;


    @Override
    public final void put(DigestUpdatable key, CacheWriter writer) {
        String safeKey = ((NameList) this.keyFactory).safeKey(key);
        NameList locker = (NameList) this.lockPool;
        LockEntry poolEntry;
        // The map lookup and holder count change under the pool's monitor, so two threads with one
        // key share a single entry. The per-key lock is taken after leaving the monitor, so other
        // keys are not blocked while this write runs.
        synchronized (locker) {
            poolEntry = (LockEntry) ((Map) locker.entries).get(safeKey);
            if (poolEntry == null) {
                poolEntry = ((LockPool) locker.pool).obtain();
                ((Map) locker.entries).put(safeKey, poolEntry);
            }
            // Counts the threads using this entry; the finally block calls release with the same
            // key however the body exits.
            poolEntry.holders++;
        }
        poolEntry.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(key);
            }
            try {
                LruDiskStore disk = getDiskCache();
                // An entry that already exists is left as it is, so a second put for the same key
                // writes nothing.
                if (disk.get(safeKey) == null) {
                    KeyStore editor = disk.edit(safeKey);
                    if (editor == null) {
                        // This is not an IOException, so it escapes to the caller instead of being
                        // swallowed by the catch below.
                        throw new IllegalStateException("Had two simultaneous puts for: " + safeKey);
                    }
                    try {
                        File file = editor.getFile();
                        if (((FileAcceptor) writer.encoder).accept(writer.data, file, (EncodeOptions) writer.options)) {
                            LruDiskStore.completeEdit((LruDiskStore) editor.owner, editor, true);
                            editor.committed = true;
                        }
                    } finally {
                        // Covers both an encoder that returned false and one that threw, so every
                        // uncommitted edit is aborted.
                        if (!editor.committed) {
                            try {
                                editor.abort();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            } catch (IOException ignored) {
            }
        } finally {
            ((NameList) this.lockPool).release(safeKey);
        }
    }

    @Override
    public final File get(DigestUpdatable key) {
        String safeKey = ((NameList) this.keyFactory).safeKey(key);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(key);
        }
        File entryFile;
        try {
            LruDiskStore disk = getDiskCache();
            DiskCacheWrapper entry = disk.get(safeKey);
            // In the entry form lockPool holds the file array, so index 0 is the first file; a
            // missing entry or an IOException gives null.
            entryFile = entry != null ? ((File[]) entry.lockPool)[0] : null;
        } catch (IOException ignored) {
            entryFile = null;
        }
        return entryFile;
    }

    public DiskCacheWrapper(File directory, long maxSize) {
        this.lockPool = new NameList(19);
        this.directory = directory;
        this.maxSize = maxSize;
        this.keyFactory = new NameList(21);
    }

    // Also serves as a cache entry holding its files and their lengths.
    public DiskCacheWrapper(LruDiskStore cache, String keyFactory, long maxSize, File[] lockPool, long[] directory) {
        this.diskCache = cache;
        this.keyFactory = keyFactory;
        this.maxSize = maxSize;
        this.lockPool = lockPool;
        this.directory = directory;
    }


    /**
     * Opens the store once and caches it. If open throws, the field stays null and the next call
     * tries again; synchronized so concurrent first calls open only one store.
     */
    public final synchronized LruDiskStore getDiskCache() throws IOException {
        if ((LruDiskStore) diskCache == null) {
            diskCache = LruDiskStore.open((File) directory, maxSize);
        }

        return (LruDiskStore) diskCache;
    }
}
