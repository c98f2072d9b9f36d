/*
 * Installs the activity's delegate as the LayoutInflater factory, registers the
 * "androidx:appcompat" key with the saved-state registry, and then calls the delegate's onCreate,
 * in that order.
 */
package com.velvatra.filexplorer.files;

import android.view.LayoutInflater;

public final class LayoutFactoryInstaller implements Installable {

    public final ActionHost activity;

    public LayoutFactoryInstaller(ActionHost activity) {
        this.activity = activity;
    }

    @Override
    public final void install() {
        ActivityDelegate delegate1;
        ActionHost activity = this.activity;
        ActivityDelegate delegate = delegate1 = activity.getDelegate();
        // The activity's delegate must be a DelegateImpl, or the cast throws ClassCastException.
        DelegateImpl delegateImpl = (DelegateImpl) delegate1;
        LayoutInflater from = LayoutInflater.from(delegateImpl.context);
        // An inflater accepts a factory only once, so the delegate is installed only when none is
        // set yet; otherwise the existing factory stays.
        if (from.getFactory() == null) {
            from.setFactory2(delegateImpl);
        } else {
            boolean z = from.getFactory2() instanceof DelegateImpl;
        }
        activity.savedState.registry.register("androidx:appcompat");
        delegate.onCreate();
    }
}
