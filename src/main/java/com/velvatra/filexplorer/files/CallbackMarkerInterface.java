package com.velvatra.filexplorer.files;

/**
 * Empty interface with no methods, used only to mark implementing types.
 */
public interface CallbackMarkerInterface {
}
