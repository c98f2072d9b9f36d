/*
 * Streams one ZIP entry's bytes from a RandomAccessFile, capped at the entry length, and decrypts
 * each chunk in place with the entry's decrypter before returning it. The bulk read(byte[], int,
 * int) does all file access, and read() and skip() both go through it. When the archive model's
 * selected flag is set, a short read continues from the file returned by the entry's openNextFile.
 * Reaching the end of the entry calls readAuthBytes, which expects the file pointer to sit just
 * past the entry data.
 */
package com.velvatra.filexplorer.files;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class AesZipInputStream extends InputStream {
    public RandomAccessFile file;
    public final FetchStorage zipEntry;
    /**
     * Count of entry bytes already consumed; it is compared with length to clamp reads and to
     * detect the end.
     */
    public long position;
    public final long length;
    public final Decrypter decrypter;
    public final byte[] singleByte = new byte[1];
    /**
     * Byte count of the latest bulk read, including bytes taken from a follow-on file; it is -1
     * when the first read hit end of file and no follow-on file was opened.
     */
    public int lastRead = -1;
    public boolean aesEncrypted = false;
    /**
     * Holds one decrypted 16-byte block that read() hands out a byte at a time; blockPos is the
     * next index, and a value of 0 or 16 means the block must be refilled.
     */
    public final byte[] blockBuffer = new byte[16];
    public int blockPos = 0;

    public AesZipInputStream(RandomAccessFile randomAccessFile, long entryLength, FetchStorage zipEntry) {
        this.file = randomAccessFile;
        this.zipEntry = zipEntry;
        this.decrypter = (Decrypter) zipEntry.decrypter;
        this.position = 0;
        this.length = entryLength;
        FileHeader fileHeader = (FileHeader) zipEntry.fileHeader;
        // Only entries flagged as encrypted with method 99, the ZIP AES marker, use the
        // block-buffered path in read(); all other entries are read one byte at a time.
        if (!fileHeader.encrypted || fileHeader.encryptionMethod != 99) {
            this.aesEncrypted = false;
        } else {
            this.aesEncrypted = true;
        }
    }

    // Reads the 10 authentication bytes stored after AES-encrypted entry data.
    public final void readAuthBytes() throws IOException {
        if (this.aesEncrypted) {
            Decrypter zipCryptoEngine = this.decrypter;
            // This runs at most once per decrypter, because after authenticationBytes is set,
            // later calls do nothing.
            if ((zipCryptoEngine instanceof AesDecrypter) && ((AesDecrypter) zipCryptoEngine).authenticationBytes == null) {
                byte[] authBytes = new byte[10];
                int bytesRead = this.file.read(authBytes);
                // A short read continues from the next file only when the archive model is
                // selected. Math.max turns an end-of-file -1 into 0, so after 4 bytes it fetches
                // the other 6 into index 4, and after -1 it fetches all 10.
                if (bytesRead != 10) {
                    if (!((ArchiveModel) this.zipEntry.archive).selected) {
                        throw new IOException("Error occured while reading stored AES authentication bytes");
                    }
                    this.file.close();
                    this.file = this.zipEntry.openNextFile();
                    this.file.read(authBytes, Math.max(bytesRead, 0), 10 - Math.max(bytesRead, 0));
                }
                AesDecrypter engine = (AesDecrypter) this.zipEntry.decrypter;
                engine.authenticationBytes = authBytes;
            }
        }
    }

    @Override
    public int read() throws IOException {
        long position = this.position;
        long length = this.length;
        if (position >= length) {
            return -1;
        }
        if (!this.aesEncrypted) {
            byte[] buffer = this.singleByte;
            // The byte is masked to the range 0..255 so that 0xFF is not mistaken for the -1 end
            // marker.
            return read(buffer, 0, 1) != -1 ? buffer[0] & 255 : -1;
        }
        int pos = this.blockPos;
        byte[] block = this.blockBuffer;
        // blockPos starts at 0, so the first call fills the block; once all 16 bytes have been
        // served, read(byte[]) refills it and decrypts it in place.
        if (pos == 0 || pos == 16) {
            if (read(block) == -1) {
                return -1;
            }
            this.blockPos = 0;
        }
        int index = this.blockPos;
        this.blockPos = index + 1;
        return block[index] & 255;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int remainder;
        long length = this.length;
        long requested = count;
        long position = this.position;
        // Clamps the request to what is left of the entry; when nothing is left, the auth bytes
        // are read and -1 is returned.
        if (requested > length - position) {
            count = (int) (length - position);
            if (count == 0) {
                readAuthBytes();
                return -1;
            }
        }
        // AES data is read in whole 16-byte blocks except for the final block
        if ((this.zipEntry.decrypter instanceof AesDecrypter) && position + count < length && (remainder = count % 16) != 0) {
            // For example, a request for 100 bytes in the middle of the entry becomes 96, so the
            // decrypter sees whole blocks until the last chunk.
            count -= remainder;
        }
        synchronized (this.file) {
            int bytesRead = this.file.read(buffer, offset, count);
            this.lastRead = bytesRead;
            // For an archive model marked selected, a short read closes this file and fills the
            // rest of the buffer from openNextFile, starting right after the bytes already read.
            if (bytesRead < count && ((ArchiveModel) this.zipEntry.archive).selected) {
                this.file.close();
                this.file = this.zipEntry.openNextFile();
                int alreadyRead = this.lastRead;
                if (alreadyRead < 0) {
                    alreadyRead = 0;
                }
                this.lastRead = alreadyRead;
                int extraRead = this.file.read(buffer, offset + alreadyRead, count - alreadyRead);
                if (extraRead > 0) {
                    this.lastRead += extraRead;
                }
            }
        }
        if (this.lastRead > 0) {
            Decrypter zipCryptoEngine = this.decrypter;
            if (zipCryptoEngine != null) {
                try {
                    // Decrypts in place only the bytes actually read, starting at offset; a
                    // ZipFileException is rethrown as an IOException with the same message.
                    zipCryptoEngine.decrypt(offset, buffer, this.lastRead);
                } catch (ZipFileException e) {
                    throw new IOException(e.getMessage());
                }
            }
            this.position += (long) this.lastRead;
        }
        // Once the whole entry has been consumed, the file pointer sits just past the data, which
        // is where readAuthBytes reads the trailing bytes.
        if (this.position >= this.length) {
            readAuthBytes();
        }
        return this.lastRead;
    }

    @Override
    public int available() {
        long remaining = this.length - this.position;
        // Clamps the remaining count to int range for entries longer than Integer.MAX_VALUE bytes.
        if (remaining > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        return (int) remaining;
    }

    @Override
    public void close() throws IOException {
        this.file.close();
    }

    public FetchStorage getZipEntry() {
        return this.zipEntry;
    }

    @Override
    public long skip(long n) throws IOException {
        // Negative counts are rejected. n is clamped to the bytes left, and the method returns how
        // many bytes were actually consumed.
        if (n < 0) {
            throw new IllegalArgumentException();
        }
        long position = this.position;
        long length = this.length;
        // The skipped bytes are read through, so the file pointer and the decrypter move with the
        // position; an AES read that stops short of a whole block ends the skip early.
        if (n > length - position) {
            n = length - position;
        }
        byte[] skipped = new byte[4096];
        long left = n;
        int bytesRead;
        while (left > 0 && (bytesRead = read(skipped, 0, (int) Math.min(skipped.length, left))) > 0) {
            left -= bytesRead;
        }
        return n - left;
    }
}
