package com.velvatra.filexplorer.files;

/**
 * A source that ends with exactly one value or one error, with the checks every subscription
 * shares. Each operator of the editor screens' background chains (from a callable, subscribe on,
 * observe on, hooks) is a subclass that does its part in subscribeActual.
 */
public abstract class BaseSingle implements SingleSource {
    /** Delivers this source's outcome to observer; called once per subscription. */
    public abstract void subscribeActual(SingleObserver observer);

    @Override
    public final void subscribe(SingleObserver observer) {
        NullChecks.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }
}
