package com.velvatra.filexplorer.files;

/**
 * Error callback of the Xml tab's file list, filter, sort and favourite-button subscriptions
 * (Subscriber, kinds 0 to 3). An error is only received; the subscription's value callback does
 * the work.
 */
public final class RxErrorSubscriber implements Callback2 {
    public final int kind;

    public RxErrorSubscriber(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        // Errors are ignored.
    }
}
