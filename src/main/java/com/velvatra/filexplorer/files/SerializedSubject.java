package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;

/**
 * A subject that may be fed from several threads: onNext calls never overlap. A value pushed
 * while another is being delivered (from another thread, or from a subscriber posting again) is
 * queued and delivered, in order, by the call already running. Subscribers are served by the
 * wrapped subject.
 */
public final class SerializedSubject extends Observable {
    public final AbstractBaseView actual;
    private boolean emitting;
    private List<Object> queue;

    public SerializedSubject(AbstractBaseView actual) {
        super(actual.onSubscribe);
        this.actual = actual;
    }

    public final void onNext(Object value) {
        synchronized (this) {
            if (emitting) {
                if (queue == null) {
                    queue = new ArrayList<>();
                }
                queue.add(value);
                return;
            }
            emitting = true;
        }
        boolean skipFinal = false;
        try {
            actual.onSuccess(value);
            while (true) {
                List<Object> batch;
                synchronized (this) {
                    batch = queue;
                    queue = null;
                    if (batch == null) {
                        emitting = false;
                        skipFinal = true;
                        return;
                    }
                }
                for (Object queued : batch) {
                    actual.onSuccess(queued);
                }
            }
        } finally {
            if (!skipFinal) {
                synchronized (this) {
                    emitting = false;
                }
            }
        }
    }
}
