package com.velvatra.filexplorer.files;

/**
 * A node of a job's list of completion handlers: it is invoked with the job's cause (null when
 * the job completed normally).
 */
public abstract class BaseQueue extends LinkedNode {
    public abstract Object invoke(Object cause);
}
