package com.velvatra.filexplorer.files;

/**
 * Maps one value to another; may throw.
 */
public interface MapFunction {
    Object apply(Object value) throws Exception;
}
