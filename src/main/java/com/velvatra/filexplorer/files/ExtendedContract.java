/*
 * Declares a marker interface that adds nothing to BaseContract.
 */
package com.velvatra.filexplorer.files;

public interface ExtendedContract extends BaseContract {}
