package com.velvatra.filexplorer.files;

/**
 * A source an InnerSubscriber can subscribe to.
 */
public interface SourceObservable {
    void subscribe(InnerSubscriber observer);
}
