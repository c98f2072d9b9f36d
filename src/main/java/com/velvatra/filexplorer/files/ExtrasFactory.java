package com.velvatra.filexplorer.files;

public interface ExtrasFactory {

    /**
     * Returns an ExtrasFactory, so calls can be chained.
     */
    ExtrasFactory createWith(Class type, ObjectEncoder instance);
}
