package com.velvatra.filexplorer.files;

/**
 * Base of objects that guard their own state by synchronizing on themselves.
 */
public abstract class SyncCore {
}
