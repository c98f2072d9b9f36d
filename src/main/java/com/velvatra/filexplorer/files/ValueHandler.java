package com.velvatra.filexplorer.files;

/**
 * A callback run with an observer of a subject: SubjectConfig runs its onTerminate handler with
 * each observer that subscribes after the subject has terminated.
 */
public interface ValueHandler {
    void complete(Object observer);
}
