package com.velvatra.filexplorer.files;

/**
 * Takes each value a subscription delivers. Implementations override accept, or setColorFilter2
 * where the value is a colour filter for a view; accept reaches setColorFilter2 when only that
 * one is overridden.
 */
public interface SubscribeConsumer extends Consumer {
    @Override
    default void accept(Object value) {
        setColorFilter2(value);
    }

    default void setColorFilter2(Object value) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither accept nor setColorFilter2");
    }
}
