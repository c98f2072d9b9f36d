package com.velvatra.filexplorer.files;

/**
 * Callback of one kind, bound to source and listener. Kind 15 is the producer handed down by a
 * stage that subscribes on a worker (source is that stage's OperatorSubscriber, listener the
 * upstream producer): a request made on the worker's thread goes straight upstream, a request
 * from any other thread is scheduled onto the worker, so upstream is only ever asked from there.
 */
public final class EventFieldName implements ProgressListener {
    public final Object source;
    public final Object listener;
    public final int kind;

    public EventFieldName(Object source, Object listener, int kind) {
        this.source = source;
        this.listener = listener;
        this.kind = kind;
    }

    /** A callback of the given kind bound to source alone (no listener). */
    public EventFieldName(Object source, int kind) {
        this(source, null, kind);
    }

    @Override
    public final void onProgress(long n) {
        switch (kind) {
            case 15: {
                Observer stage = (Observer) ((OperatorSubscriber) source).owner;
                if (stage.thread == Thread.currentThread()) {
                    ((ProgressListener) listener).onProgress(n);
                } else {
                    stage.subscription.schedule(new LongArgCall(this, n));
                }
                return;
            }
            default:
                throw new IllegalStateException("EventFieldName kind " + kind + " is not a producer");
        }
    }
}
