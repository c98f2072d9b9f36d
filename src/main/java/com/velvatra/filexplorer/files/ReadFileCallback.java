package com.velvatra.filexplorer.files;

/** The root of the BaseViewHolder types; it declares nothing of its own. */
public abstract class ReadFileCallback {
}
