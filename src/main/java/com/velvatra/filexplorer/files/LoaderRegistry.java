package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;

/**
 * Factories of loaders, each registered for a model class and a data class. buildLoader builds
 * the loader of the first factory registered for a matching pair.
 */
public final class LoaderRegistry {
    public final List entries = new ArrayList();

    public final synchronized void append(Class modelClass, Class dataClass, DataLoaderFactory factory) {
        entries.add(new Object[] {modelClass, dataClass, factory});
    }

    public final synchronized ResourceModelLoader buildLoader(Class modelClass, Class dataClass) {
        for (Object o : entries) {
            Object[] entry = (Object[]) o;
            if (((Class) entry[0]).isAssignableFrom(modelClass) && ((Class) entry[1]).isAssignableFrom(dataClass)) {
                return (ResourceModelLoader) ((DataLoaderFactory) entry[2]).createLoader(this);
            }
        }
        throw new LoaderNotFoundException(modelClass, dataClass);
    }
}
