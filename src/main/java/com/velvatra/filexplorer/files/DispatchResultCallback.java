/*
 * Routes a FetchResult in one of two ways chosen by mode. Mode 0 adds it to a NameList target and
 * puts a FetchResult(-3) in place of null. Any other mode treats target as a request key: it takes
 * that key's listener list out of FetchHelper.pendingRequests under FetchHelper.lock, then calls
 * each listener with the result. In both modes onResult only casts and forwards to dispatchResult.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;

public final class DispatchResultCallback implements ResultListener {
    public final int mode;
    public final Object target;

    public final void dispatchResult(FetchResult fetchResult) {
        switch (this.mode) {
            case 0:
                FetchResult fetchResult1 = fetchResult == null ? new FetchResult(-3) : fetchResult;
                ((NameList) this.target).add(fetchResult1);
                break;
            default:
                ArrayList arrayList;
                synchronized (FetchHelper.lock) {
                    SimpleArrayMap simpleArrayMap = FetchHelper.pendingRequests;
                    // If no list is waiting under this key, no one is notified; because the entry
                    // is removed, a second dispatch for the same key finds nothing.
                    arrayList = (ArrayList) simpleArrayMap.getOrDefault((String) this.target, null);
                    if (arrayList == null) {
                        return;
                    }
                    simpleArrayMap.remove((String) this.target);
                }
                // Listeners are notified outside the lock
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ResultListener) arrayList.get(i)).onResult(fetchResult);
                }
                break;
        }
    }

    /**
     * obj must be a NameList for mode 0 and a String key for any other mode, or the casts in
     * dispatchResult throw ClassCastException.
     */
    public DispatchResultCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.mode) {
            case 0:
                dispatchResult((FetchResult) obj);
                return;
            default:
                dispatchResult((FetchResult) obj);
                return;
        }
    }

}
