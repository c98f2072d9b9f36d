package com.velvatra.filexplorer.files;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's container of shared components, created once per name and made on first use of
 * each component. The default container uses the application's context.
 */
public final class ComponentContainer {
    public static final String DEFAULT_NAME = "[DEFAULT]";
    /** Guards {@link #registry}. */
    public static final Object lock = new Object();
    /** The containers, by name. */
    public static final Map<String, ComponentContainer> registry = new HashMap<>();

    public final String name;
    public final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private ComponentContainer(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    /** The default container, made for the running application on first call. */
    public static ComponentContainer getDefault() {
        synchronized (lock) {
            ComponentContainer container = registry.get(DEFAULT_NAME);
            if (container == null) {
                FileManagerApp app = FileManagerApp.getInstance();
                if (app == null) {
                    throw new IllegalStateException("The application has not been created yet");
                }
                container = new ComponentContainer(DEFAULT_NAME, app.getApplicationContext());
                registry.put(DEFAULT_NAME, container);
            }
            return container;
        }
    }

    /** The component of that type, made on first request and kept until {@link #dispose()}. */
    public Object get(Class<?> type) {
        synchronized (components) {
            Object component = components.get(type);
            if (component == null) {
                component = create(type);
                components.put(type, component);
            }
            return component;
        }
    }

    private Object create(Class<?> type) {
        if (type == ResultProvider.class) {
            return new ResultProvider(context);
        }
        throw new IllegalArgumentException("No component of type " + type.getName());
    }

    /** Drops the components made so far; the next request for one makes it again. */
    public void dispose() {
        synchronized (components) {
            components.clear();
        }
    }
}
