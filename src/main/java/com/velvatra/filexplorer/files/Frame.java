package com.velvatra.filexplorer.files;

/**
 * Base of one stack frame of a crash report (see {@link StackFrameEntry}).
 */
public abstract class Frame {
}
