/*
 * Lifecycle observer that removes its MenuProvider from the MenuHostHelper when the observed owner
 * reaches ON_DESTROY, so the provider is not kept after that lifecycle ends.
 */
package com.velvatra.filexplorer.files;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class OnDestroyObserver implements LifecycleEventObserver {
    public final MenuHostHelper owner;

    public final MenuProvider resource;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        MenuHostHelper host = this.owner;
        // getClass() on owner throws NullPointerException if it is null, even for events other
        // than ON_DESTROY.
        host.getClass();
        if (event == Lifecycle.Event.ON_DESTROY) {
            host.removeMenuProvider(this.resource);
        }
    }

    public OnDestroyObserver(MenuHostHelper owner, MenuProvider resource) {
        this.owner = owner;
        this.resource = resource;
    }
}
