package com.velvatra.filexplorer.files;

/**
 * One named state a slot can be in (see {@link SlotState}).
 */
public final class WrapperConfig {
    public final String name;

    public WrapperConfig(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
