/*
 * Tags an exception chain with an owner by placing an OwnerThrowable at the end of the chain as
 * the deepest cause.
 */
package com.velvatra.filexplorer.files;

import java.util.HashSet;
import java.util.Set;

public abstract class OwnerCauseAttacher extends RuntimeException {
    public static Throwable attachOwner(Object owner, Throwable exception) {
        int depth = 0;
        Throwable rootCause = exception;
        int rootDepth = 0;
        // Finds the root cause, giving up after 25 levels and using a placeholder so the owner
        // check below fails.
        while (rootCause.getCause() != null) {
            int nextRootDepth = rootDepth + 1;
            if (rootDepth >= 25) {
                rootCause = new RuntimeException("Stack too deep to get final cause");
                break;
            }
            rootCause = rootCause.getCause();
            rootDepth = nextRootDepth;
        }
        // If the chain already ends in this owner's marker, it is left as it is, so repeated calls
        // do not stack markers.
        if (rootCause instanceof OwnerThrowable && ((OwnerThrowable) rootCause).owner == owner) {
            return exception;
        }
        OwnerThrowable ownerThrowable = new OwnerThrowable(owner);
        Set<Throwable> seen = new HashSet<>();
        Throwable current = exception;
        while (current.getCause() != null) {
            int nextDepth = depth + 1;
            if (depth >= 25) {
                return exception;
            }
            current = current.getCause();
            // The seen set stops cycles in the cause chain; for a chain A→B→C the walk ends at C
            // and the marker becomes C's cause.
            if (seen.contains(current.getCause())) {
                break;
            }
            seen.add(current.getCause());
            depth = nextDepth;
        }
        try {
            current.initCause(ownerThrowable);
        } catch (Throwable ignored) {
            // initCause fails when a cause is already set
        }
        // The original top-level exception is returned in every case, whether or not the marker
        // was attached.
        return exception;
    }

    public OwnerCauseAttacher(String string) {
        super(string);
    }
}
