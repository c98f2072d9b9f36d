package com.velvatra.filexplorer.files;

/**
 * The callback side of a media session, which also stands as its token.
 */
public interface SessionCallback extends SessionToken {
}
