/*
 * Abstract callback set for adapter change notifications. Subclasses must handle whole-data
 * changes and range changes (changed with a payload, inserted, moved, removed). The
 * state-restoration-policy hook does nothing unless overridden.
 */
package com.velvatra.filexplorer.files;

/**
 * Observer base class for watching changes to an adapter.
 */
public abstract class AdapterDataObserver {
    public abstract void onChanged();

    public abstract void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    public abstract void onItemRangeInserted(int positionStart, int itemCount);

    public abstract void onItemRangeMoved(int fromPosition, int toPosition, int itemCount);

    public abstract void onItemRangeRemoved(int positionStart, int itemCount);

    public void onStateRestorationPolicyChanged() {
    }
}
