package com.velvatra.filexplorer.files;

/** An operator stage over the upstream source it is built on. */
public abstract class UpstreamObservable extends ObservableSource {
    public UpstreamObservable(BaseTask upstream) {
        super(upstream);
    }
}
