package com.velvatra.filexplorer.files;

/**
 * A reference to a property, as {@link ReflectiveProperty} and its kinds are.
 */
public interface KProperty {
}
