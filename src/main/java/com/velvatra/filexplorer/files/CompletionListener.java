package com.velvatra.filexplorer.files;

/** A source that already holds its one value and hands it out without waiting. */
public interface CompletionListener {
    Object call();
}
