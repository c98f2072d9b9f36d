/*
 * Sequence that pairs a source sequence with a count and creates a new TakeIterator over itself on
 * every iterator call.
 */
package com.velvatra.filexplorer.files;

import kotlin.sequences.Sequence;

import androidx.annotation.NonNull;

import java.util.Iterator;

public final class TakeSequence implements Sequence {
    public final Sequence sequence;
    public final int count;

    public TakeSequence(Sequence sequence, int count) {
        Preconditions2.checkNotNull(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        boolean valid;
        // Zero is accepted; -1 fails with "count must be non-negative, but was -1."
        if (count >= 0) {
            valid = true;
        } else {
            valid = false;
        }

        if (!valid) {
            String message = "count must be non-negative, but was " + count + '.';
            throw new IllegalArgumentException(message.toString());
        }
    }

    @NonNull
    @Override
    public final Iterator iterator() {
        return (Iterator)(new TakeIterator(this));
    }
}
