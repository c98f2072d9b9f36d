package com.velvatra.filexplorer.files;

/**
 * A value paired with a name.
 */
public final class NamedValue {
    public final String name;
    public final Payload value;

    /**
     * Neither argument is checked, so name and value may be null.
     */
    public NamedValue(String name, Payload value) {
        this.name = name;
        this.value = value;
    }
}
