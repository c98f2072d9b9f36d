package com.velvatra.filexplorer.files;

/**
 * Marker interface: adds no members to BaseContract.
 */
public interface ExtendedContract extends BaseContract {
}
