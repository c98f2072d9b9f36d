/*
 * Abstract subclass of UpstreamWrapper whose only constructor passes its UpstreamSource up.
 */
package com.velvatra.filexplorer.files;

public abstract class AbstractBaseView extends UpstreamWrapper implements UpstreamAware {
    public AbstractBaseView(UpstreamSource source) {
        super(source);
    }
}
