package com.velvatra.filexplorer.files;

/**
 * What an Observable does when a subscriber subscribes: it starts delivering signals to it.
 */
public interface UpstreamSource {
    void call(BackpressureSubscriber subscriber);
}
