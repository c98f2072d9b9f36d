/*
 * Abstract type that adds no members to Preconditions2 and only extends it.
 */
package com.velvatra.filexplorer.files;

public abstract class FileUtilsBase extends Preconditions2 {}
