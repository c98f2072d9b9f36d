package com.velvatra.filexplorer.files;

public final class ConfiguredWrapper extends WorkRequestBase {
    public ConfiguredWrapper(InputMergerClassHolder builder) {
        // Passes the builder's state, tags and uuid to the base in that order.
        super(builder.state, builder.tags, builder.uuid);
    }
}
