package com.velvatra.filexplorer.files;

/**
 * Maps each upstream value to an inner source and mirrors only the latest one: the switching
 * work of FlatMapCoordinator, which this passes every signal to.
 */
public final class SwitchMapObserver implements ChainObserver {
    public final FlatMapCoordinator coordinator;

    public SwitchMapObserver(ChainObserver downstream, MapperFunction mapper, int bufferSize, boolean delayErrors) {
        this.coordinator = new FlatMapCoordinator(downstream, mapper, bufferSize, delayErrors);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        coordinator.onSubscribe(disposable);
    }

    @Override
    public void onNext(Object value) {
        coordinator.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        coordinator.onError(error);
    }

    @Override
    public void onComplete() {
        coordinator.onComplete();
    }
}
