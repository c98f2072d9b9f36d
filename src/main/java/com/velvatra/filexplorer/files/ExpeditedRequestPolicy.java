/*
 * The two outcomes for an expedited request: run it as ordinary work, or drop it.
 */
package com.velvatra.filexplorer.files;

public enum ExpeditedRequestPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST
}
