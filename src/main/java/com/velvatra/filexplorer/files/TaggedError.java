package com.velvatra.filexplorer.files;

/** A failure carried through a chain as a value, with the kind of step it came from. */
public final class TaggedError {
    public final Throwable error;
    public final int kind;

    public TaggedError(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "TaggedError[" + kind + "]: " + error;
    }
}
