package com.velvatra.filexplorer.files;

/**
 * A Consumer that takes any value: the form ResultObserver calls for values and errors.
 */
public interface Callback2 extends Consumer<Object> {
    @Override
    void accept(Object value);
}
