package com.velvatra.filexplorer.files;

/** The base of the helper types such as CropHelper; it declares nothing of its own. */
public abstract class BaseHelper {
}
