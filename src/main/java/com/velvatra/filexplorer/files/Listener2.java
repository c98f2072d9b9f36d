package com.velvatra.filexplorer.files;

/**
 * Creates a component from the dependencies a container gives it. The implementations use two
 * names for this one call (createComponent, create): each overrides one of them, and the other
 * passes the container on to it.
 */
public interface Listener2 {
    default Object createComponent(DependencyContainer container) {
        return create(container);
    }

    default Object create(DependencyContainer container) {
        return createComponent(container);
    }
}
