package com.velvatra.filexplorer.files;

/**
 * Identifies a media session to the code that talks to it.
 */
public interface SessionToken {
}
