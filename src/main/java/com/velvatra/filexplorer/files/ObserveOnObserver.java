package com.velvatra.filexplorer.files;

/**
 * Delivers the upstream's signals to actual on worker, in order: the queue-drain work of
 * QueueDrainSubscriber, which this passes every signal to.
 */
public final class ObserveOnObserver implements ChainObserver {
    public final QueueDrainSubscriber drain;

    public ObserveOnObserver(ChainObserver actual, Scheduler worker, boolean delayError, int bufferSize) {
        this.drain = new QueueDrainSubscriber(actual, worker, delayError, bufferSize);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        drain.onSubscribe(disposable);
    }

    @Override
    public void onNext(Object value) {
        drain.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        drain.onError(error);
    }

    @Override
    public void onComplete() {
        drain.onComplete();
    }
}
