package com.velvatra.filexplorer.files;

public final class OnDestroyObserver implements StateChangeObserver {
    public final ObserverHost owner;

    public final HostedProvider resource;

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEventType event) {
        ObserverHost host = this.owner;
        // Throws NullPointerException when owner is null, even for events other than ON_DESTROY.
        host.getClass();
        if (event == LifecycleEventType.ON_DESTROY) {
            host.remove(this.resource);
        }
    }

    public OnDestroyObserver(ObserverHost owner, HostedProvider resource) {
        this.owner = owner;
        this.resource = resource;
    }
}
