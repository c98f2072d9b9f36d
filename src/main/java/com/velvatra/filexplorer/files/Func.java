package com.velvatra.filexplorer.files;

/**
 * A function of one value, such as the predicate of a filter (which answers a Boolean).
 */
public interface Func {
    Object call(Object value);
}
