package com.velvatra.filexplorer.files;

/**
 * Base of the execution part of a crash report: the threads, the exception, the signal and the
 * loaded binaries at the time of the crash (see {@link ExecutionReport}).
 */
public abstract class ExecutionResult {
}
