package com.velvatra.filexplorer.files;

/**
 * Why a remote configuration operation failed.
 */
public enum ConfigErrorCode {
    UNKNOWN
}
