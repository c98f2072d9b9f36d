package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides, from the network state its tracker reports, whether the work specs it governs may run.
 * {@link #value} is the latest state, {@link #key} the callback told about the ids of the
 * governed work each time that state changes.
 */
public abstract class NetworkController {

    /** Told which of the governed work ids may run now and which must wait. */
    public interface Callback {
        void onConstraintMet(List<String> workSpecIds);

        void onConstraintNotMet(List<String> workSpecIds);
    }

    public final NetworkStateTracker tracker;
    public final ArrayList<String> matchingIds = new ArrayList<>();
    public Object value;
    public Object key;

    public NetworkController(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    /** True for the specs whose constraints this controller governs. */
    public abstract boolean matchesSpec(WorkSpec workSpec);

    /** True when state holds the governed work back. */
    public abstract boolean isConstrained(Object state);

    public void setCallback(Callback callback) {
        if (key != callback) {
            key = callback;
            updateCallback(callback, value);
        }
    }

    /** Takes the governed specs out of specs and follows the tracker while there are any. */
    public void replace(Iterable<WorkSpec> specs) {
        matchingIds.clear();
        for (WorkSpec spec : specs) {
            if (matchesSpec(spec)) {
                matchingIds.add(spec.id);
            }
        }
        if (matchingIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        updateCallback(key, value);
    }

    public void reset() {
        if (!matchingIds.isEmpty()) {
            matchingIds.clear();
            tracker.removeListener(this);
        }
    }

    public boolean isWorkSpecConstrained(String workSpecId) {
        Object state = value;
        return state != null && isConstrained(state) && matchingIds.contains(workSpecId);
    }

    /** Tells callback whether the governed work may run under state (unknown state: not yet). */
    public void updateCallback(Object callback, Object state) {
        if (matchingIds.isEmpty() || callback == null) {
            return;
        }
        List<String> ids = new ArrayList<>(matchingIds);
        if (state == null || isConstrained(state)) {
            ((Callback) callback).onConstraintNotMet(ids);
        } else {
            ((Callback) callback).onConstraintMet(ids);
        }
    }
}
