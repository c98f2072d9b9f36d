package com.velvatra.filexplorer.files;

/**
 * The outcome of a step, carried through a chain as one value: either the step's value or a
 * TaggedError, with the kind of step it came from.
 */
public final class TaggedResult {
    public final Object value;
    public final int kind;

    public TaggedResult(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public boolean isError() {
        return value instanceof TaggedError;
    }

    /** The step's value; throws the carried error's throwable when the step failed. */
    public Object getOrThrow() throws Exception {
        if (value instanceof TaggedError) {
            Throwable error = ((TaggedError) value).error;
            if (error instanceof Exception) {
                throw (Exception) error;
            }
            throw new Exception(error);
        }
        return value;
    }
}
