package com.velvatra.filexplorer.files;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache of files in one directory, kept at or under maxSize bytes by deleting the least recently
 * used files first. Every change is appended to a journal file (writer, null once closed);
 * pendingOps counts the journal lines that no longer describe a live file, and once they outweigh
 * the live entries the journal is rewritten. Callers synchronize on the cache around trim and
 * rebuild.
 */
public final class LruDiskCache {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TEMP = "journal.tmp";
    static final int REBUILD_THRESHOLD = 2000;

    public final File directory;
    public final long maxSize;
    /** File name to length, in access order: the first entry is the least recently used. */
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    public Writer writer;
    public int pendingOps;

    /** Opens the cache over the files already in directory, oldest modification first. */
    public LruDiskCache(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        directory.mkdirs();
        File[] files = directory.listFiles();
        if (files != null) {
            List<File> existing = new ArrayList<>(Arrays.asList(files));
            existing.sort(Comparator.comparingLong(File::lastModified));
            for (File file : existing) {
                String name = file.getName();
                if (file.isFile() && !name.equals(JOURNAL_FILE) && !name.equals(JOURNAL_FILE_TEMP)) {
                    entries.put(name, file.length());
                    size += file.length();
                }
            }
        }
        rebuild();
    }

    /** Deletes least recently used files until the cache fits in maxSize. */
    public final void trim() throws IOException {
        Iterator<Map.Entry<String, Long>> iterator = entries.entrySet().iterator();
        while (size > maxSize && iterator.hasNext()) {
            Map.Entry<String, Long> eldest = iterator.next();
            File file = new File(directory, eldest.getKey());
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= eldest.getValue();
            iterator.remove();
            pendingOps++;
            writer.append("REMOVE ").append(eldest.getKey()).append('\n');
        }
        writer.flush();
    }

    /** True once the journal holds at least 2000 dead lines and more dead lines than entries. */
    public final boolean shouldRebuild() {
        return pendingOps >= REBUILD_THRESHOLD && pendingOps >= entries.size();
    }

    /**
     * Writes a journal holding one line per live entry to a temporary file, then puts it in
     * place of the old journal and reopens the writer on it.
     */
    public final void rebuild() throws IOException {
        if (writer != null) {
            writer.close();
        }
        File temp = new File(directory, JOURNAL_FILE_TEMP);
        try (Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.US_ASCII))) {
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                out.write("CLEAN " + entry.getKey() + " " + entry.getValue() + "\n");
            }
        }
        File journal = new File(directory, JOURNAL_FILE);
        if (journal.exists() && !journal.delete()) {
            throw new IOException("failed to replace " + journal);
        }
        if (!temp.renameTo(journal)) {
            throw new IOException("failed to rename " + temp);
        }
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journal, true), StandardCharsets.US_ASCII));
    }
}
