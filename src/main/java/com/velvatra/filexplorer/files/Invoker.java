package com.velvatra.filexplorer.files;

/**
 * Something that yields a value when invoked without arguments.
 */
public interface Invoker {
    Object invoke();
}
