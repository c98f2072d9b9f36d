/*
 * An rx.Subscription that detaches one action from its owner at most once, using the AtomicBoolean
 * it extends as the done flag. Kind 0 treats owner as a Subject, removes the action from its
 * observer list under the subject's lock, and unsubscribes the action if it was still listed. Any
 * other kind removes the action from a SubscriptionList. isUnsubscribed reports the action's
 * subject state for both kinds.
 */
package com.velvatra.filexplorer.files;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.internal.util.SubscriptionList;

public final class RemovableSubscription extends AtomicBoolean implements rx.Subscription {
    public final int kind;
    public final Subscription action;
    public final rx.Subscription owner;

    @Override
    public final boolean isUnsubscribed() {
        switch (this.kind) {
            case 0:
                return this.action.subject.unsubscribed;
            default:
                return this.action.subject.unsubscribed;
        }
    }

    @Override
    public final void unsubscribe() {
        switch (this.kind) {
            case 0:
                // compareAndSet turns a second or concurrent unsubscribe into a no-op.
                if (compareAndSet(false, true)) {
                    Subject subject = (Subject) this.owner;
                    Subscription action = this.action;
                    if (!subject.unsubscribed) {
                        boolean remove;
                        synchronized (subject) {
                            LinkedList linkedList = subject.observers;
                            // The state is checked again inside the lock, since the subject may
                            // have been unsubscribed after the first check.
                            if (subject.unsubscribed || linkedList == null) {
                                return;
                            }
                            remove = linkedList.remove(action);
                        }
                        // The action is unsubscribed outside the lock, and only by the call that
                        // actually removed it from the list.
                        if (remove) {
                            action.unsubscribe();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (compareAndSet(false, true)) {
                    ((SubscriptionList) this.owner).remove(this.action);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 needs a Subject as owner and any other kind needs a SubscriptionList, or the cast in
     * unsubscribe throws.
     */
    public RemovableSubscription(Subscription action, rx.Subscription owner, int kind) {
        super();
        this.kind = kind;
        this.action = action;
        this.owner = owner;
    }
}
