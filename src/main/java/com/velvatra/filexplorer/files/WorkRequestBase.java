/*
 * Holds the id, WorkSpec and tag set of a work request, which subclasses supply through the
 * constructor.
 */
package com.velvatra.filexplorer.files;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequestBase {
    public final UUID uuid;
    public final WorkSpec state;
    public final Set tags;

    public WorkRequestBase(UUID uuid, WorkSpec workSpec, HashSet tags) {
        this.uuid = uuid;
        this.state = workSpec;
        // The tag set is stored as passed in, without copying.
        this.tags = tags;
    }
}
