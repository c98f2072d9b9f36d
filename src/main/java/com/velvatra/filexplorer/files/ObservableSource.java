package com.velvatra.filexplorer.files;

/**
 * A source built on top of another one: upstream is the source it subscribes to when it is
 * subscribed itself.
 */
public abstract class ObservableSource extends BaseTask {
    public final BaseTask upstream;

    public ObservableSource(BaseTask upstream) {
        this.upstream = upstream;
    }
}
