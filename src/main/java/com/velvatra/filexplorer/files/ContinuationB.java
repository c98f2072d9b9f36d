package com.velvatra.filexplorer.files;

/**
 * Continuation of one kind over two values. Kind 4 chains two deferred handlers: the provider
 * goes to first, then to second.
 */
public final class ContinuationB implements EventSubscriber {
    public final Object first;
    public final Object second;
    public final int kind;

    public ContinuationB(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void handleProvider(ValueProvider provider) {
        switch (kind) {
            case 4:
                ((EventSubscriber) first).handleProvider(provider);
                ((EventSubscriber) second).handleProvider(provider);
                return;
            default:
                throw new IllegalStateException("ContinuationB kind " + kind + " takes no provider");
        }
    }
}
