package com.velvatra.filexplorer.files;

/**
 * A stream operator: given the downstream subscriber, returns the subscriber to hand upstream,
 * which transforms the signals on their way down.
 */
public interface StateWrapper {
    Object wrapState(Object downstream);
}
