/*
 * Holds the platform's default file encoding and path separator, read once from system properties
 * when the interface is first initialised.
 */
package com.velvatra.filexplorer.files;

public interface FileSystemConstants {
    String fileEncoding = System.getProperty("file.encoding");
    String fileSeparator = System.getProperty("file.separator");
}
