package com.velvatra.filexplorer.files;

/**
 * The states of a pooled slot; a new slot is {@link #INITIAL}.
 */
public final class SlotState {
    private SlotState() {
    }

    public static final WrapperConfig INITIAL = new WrapperConfig("INITIAL");
}
