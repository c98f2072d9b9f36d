package com.velvatra.filexplorer.files;

import java.util.HashSet;
import java.util.UUID;

/**
 * Start of a work request: a fresh random id, the work spec for the worker class under that id,
 * and the tag set, which starts with the worker's class name.
 */
public abstract class BaseRequestBuilder {
    public final UUID uuid;
    public final WorkSpec spec;
    public final HashSet tags;

    public BaseRequestBuilder(Class workerClass) {
        this.uuid = UUID.randomUUID();
        this.spec = new WorkSpec(this.uuid.toString(), workerClass.getName());
        this.tags = new HashSet();
        this.tags.add(workerClass.getName());
    }
}
