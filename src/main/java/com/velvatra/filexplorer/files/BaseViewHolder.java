package com.velvatra.filexplorer.files;

/**
 * Abstract subclass of ReadFileCallback that adds no members of its own.
 */
public abstract class BaseViewHolder extends ReadFileCallback {
}
