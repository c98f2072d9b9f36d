package com.velvatra.filexplorer.files;

/** Receives one result (a value or an error) of a task it waits on. */
public interface ResultListener {
    void onResult(Object result);
}
