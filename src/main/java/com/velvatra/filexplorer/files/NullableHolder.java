package com.velvatra.filexplorer.files;

/**
 * A holder that CommonUtils.checkNotNullCast only accepts as null (any instance is a failed cast);
 * it has no members of its own.
 */
public interface NullableHolder {
}
