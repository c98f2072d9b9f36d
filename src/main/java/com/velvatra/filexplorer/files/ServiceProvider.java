/*
 * Produces an object on each get call, chosen by variant: a ContextPrefsStore for 0, the result of
 * a ComponentDescriptor's factory for 1, and a ContextServiceStore for any other value, including
 * the 2 set by the two-argument constructor.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;

public final class ServiceProvider implements ValueProvider {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public ServiceProvider(Context context, String str) {
        this.variant = 2;
        this.primary = context;
        this.secondary = str;
    }

    /**
     * The order is swapped here: obj goes to secondary and obj2 to primary, so the Context or
     * descriptor is the second argument.
     */
    public ServiceProvider(Object obj, Object obj2, int i) {
        this.variant = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        Object obj = this.primary;
        Object obj2 = this.secondary;
        switch (i) {
            case 0:
                BackgroundRegistry registry = (BackgroundRegistry) obj2;
                Context context = (Context) obj;
                String key = registry.getKey();
                EmptyMarker marker = (EmptyMarker) registry.components.get(EmptyMarker.class);
                // Built from primary as the Context and the key read from the registry.
                return new ContextPrefsStore(context, key);
            case 1:
                ComponentContext componentContext = (ComponentContext) obj2;
                ComponentDescriptor componentDescriptor = (ComponentDescriptor) obj;
                // Each call wraps the descriptor and context in a new DependencyContainer before
                // the factory runs.
                return componentDescriptor.factory.create(new DependencyContainer(componentDescriptor, componentContext));
            default:
                return new ContextServiceStore((Context) obj, (String) obj2);
        }
    }
}
