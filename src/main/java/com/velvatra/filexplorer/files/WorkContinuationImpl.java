/*
 * Holds a list of work requests with their id strings and uses KEEP as the existing-work policy.
 * hasCycle adds a continuation's ids to the caller's set, then checks every entry of that set
 * against createIdSet. The ids are removed again only when no match is found.
 */
package com.velvatra.filexplorer.files;

import androidx.work.ExistingWorkPolicy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class WorkContinuationImpl extends AnimatableBase {
    public final WorkManagerImpl workManagerImpl;
    public final ArrayList allIds;
    public final ExistingWorkPolicy existingExistingWorkPolicy;
    public final ArrayList ids;
    public NameList manager;
    public final List work;
    public boolean closed;

    static {
        Logger2.tagWithPrefix("WorkContinuationImpl");
    }

    public WorkContinuationImpl(WorkManagerImpl workManagerImpl, List list) {
        super();
        // Every continuation built here uses KEEP, since the constructor takes no policy.
        ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;
        this.workManagerImpl = workManagerImpl;
        this.existingExistingWorkPolicy = policy;
        this.work = list;
        // ids and allIds both start with each request's uuid string in list order; e.g. two
        // requests give two entries in each.
        this.ids = new ArrayList(list.size());
        this.allIds = new ArrayList();
        for (int request = 0; request < list.size(); request++) {
            String uuid2 =
                    ((WorkRequestBase)list.get(request)).uuid.toString();
            this.ids.add(uuid2);
            this.allIds.add(uuid2);
        }
    }

    /**
     * set is the caller's set and is changed in place.
     */
    public static boolean hasCycle(WorkContinuationImpl continuation, HashSet set) {
        set.addAll(continuation.ids);
        HashSet idSet = createIdSet(continuation);
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            if (idSet.contains((String)iterator.next())) {
                // Returning true here leaves the continuation's ids in the set.
                return true;
            }
        }
        set.removeAll(continuation.ids);
        return false;
    }

    public static HashSet createIdSet(WorkContinuationImpl continuation) {
        HashSet set = new HashSet();
        // getClass() only throws on a null continuation; the set returned is new and empty.
        continuation.getClass();
        return set;
    }
}
