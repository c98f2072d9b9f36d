/*
 * Fixed-size array of ConfigWrapper slots, each created in the INITIAL state at construction, plus
 * a mutable lastUsed value.
 */
package com.velvatra.filexplorer.files;

/**
 * A fixed set of preallocated slots.
 */
public final class SlotPool {
    public long lastUsed;
    /**
     * Equals slots.length; neither value changes after construction.
     */
    public final int size;
    public final ConfigWrapper[] slots;

    public SlotPool(int slotCount) {
        this.size = slotCount;
        this.slots = new ConfigWrapper[slotCount];
        for (int i = 0; i < slotCount; i++) {
            this.slots[i] = new ConfigWrapper(SlotState.INITIAL);
        }
    }

}
