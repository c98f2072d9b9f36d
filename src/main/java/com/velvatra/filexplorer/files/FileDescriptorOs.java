/*
 * Static wrappers over android.system.Os for closing, duplicating and seeking a file descriptor.
 * Each one passes any ErrnoException from the system call straight to the caller.
 */
package com.velvatra.filexplorer.files;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorOs {

    public static void close(FileDescriptor fd) throws ErrnoException {
        Os.close(fd);
    }

    public static FileDescriptor duplicate(FileDescriptor oldFd) throws ErrnoException {
        return Os.dup(oldFd);
    }

    public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        return Os.lseek(fd, offset, whence);
    }
}
