package com.velvatra.filexplorer.files;

/**
 * Base of the value types of a crash report (the user, for one).
 */
public abstract class MessageWrapper {
}
