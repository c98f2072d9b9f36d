package com.velvatra.filexplorer.files;

/**
 * Base of the record of how the app's previous process ended, kept with a crash report.
 */
public abstract class ProcessExitInfo {
}
