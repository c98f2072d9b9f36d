package com.velvatra.filexplorer.files;

/**
 * Abstract subclass of SyncCore that declares no members of its own.
 */
public abstract class SyncBase extends SyncCore {}
