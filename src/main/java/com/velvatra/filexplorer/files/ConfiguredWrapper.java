package com.velvatra.filexplorer.files;

public final class ConfiguredWrapper extends WorkRequestBase {
    public ConfiguredWrapper(InputMergerClassHolder builder) {
        // Passes the builder's id, work spec and tags to the base in that order.
        super(builder.uuid, builder.spec, builder.tags);
    }
}
