/*
 * Holds one ComponentContainer as its payload, fixed at construction.
 */
package com.velvatra.filexplorer.files;

public final class ResultHolder {
    public final ComponentContainer payload;

    public ResultHolder(ComponentContainer componentContainer) {
        this.payload = componentContainer;
    }
}
