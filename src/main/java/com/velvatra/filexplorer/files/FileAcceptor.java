/*
 * Callback that decides whether to accept a File, given an object and Options.
 */
package com.velvatra.filexplorer.files;

import java.io.File;

public interface FileAcceptor {
    boolean accept(Object zipFile, File file, Options options);
}
