/*
 * Wraps a downstream BackpressureSubscriber and routes each event by kind: kinds 0 and 1 deliver
 * to target, while any other kind delivers to the child of an owner Observer and then cancels that
 * owner's subscription. owner and target are stored as Object and cast per kind, so a kind that
 * does not match its owner fails with ClassCastException on the first event. Errors thrown inside
 * onSuccess become onError calls, so the stream ends through the normal terminal path.
 */
package com.velvatra.filexplorer.files;

/**
 * Subscriber with three behaviours selected by {@code kind}:
 * 0 casts each value to a type, 1 passes only values accepted by a predicate,
 * 2 forwards to the owner's subscriber and unsubscribes once it terminates.
 */
public final class OperatorSubscriber extends BackpressureSubscriber {
    /**
     * Also decides what owner must be: a TaggedHolder holding a Class for 0, a FilterOperator for
     * 1, an Observer otherwise.
     */
    public final int kind;

    public final Object owner;

    public final Object target;

    public OperatorSubscriber(Object owner, BackpressureSubscriber child, Object target, int kind) {
        super(child, true);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onError(Throwable paramThrowable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BackpressureSubscriber) target).onError(paramThrowable);
                return;
            case 1:
                ((BackpressureSubscriber) target).onError(paramThrowable);
                return;
            default: {
                Object owner = this.owner;
                // finally guarantees the owner's subscription is cancelled even if the child's
                // onError throws.
                try {
                    ((Observer) owner).child.onError(paramThrowable);
                } finally {
                    ((Observer) owner).subscription.unsubscribe();
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object paramObject) {
        int kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                try {
                    ((BackpressureSubscriber) target).onSuccess(((Class) ((TaggedHolder) owner).value).cast(paramObject));
                } catch (Throwable paramThrowable) {
                    // Fatal errors are rethrown; others, such as a ClassCastException from a value
                    // of the wrong type, are attached to the value and reported through
                    // this.onError, which forwards them to target.
                    ExceptionHelper.throwIfFatal(paramThrowable);
                    ErrorValue.attach(paramObject, paramThrowable);
                    onError(paramThrowable);
                }
                return;
            case 1:
                try {
                    if ((Boolean) ((Func) ((FilterOperator) owner).predicate).call(paramObject)) {
                        ((BackpressureSubscriber) target).onSuccess(paramObject);
                    } else {
                        // A dropped value still used up one unit of demand, so one more is
                        // requested; e.g. with 3 requested and 1 rejected, the extra request lets
                        // 3 values still arrive.
                        requestMore(1L);
                    }
                } catch (Throwable paramThrowable) {
                    // Predicate failures go to target's onError directly, which for kind 1 matches
                    // what this.onError would do.
                    BackpressureSubscriber subscriber = (BackpressureSubscriber) target;
                    ExceptionHelper.throwIfFatal(paramThrowable);
                    ErrorValue.attach(paramObject, paramThrowable);
                    subscriber.onError(paramThrowable);
                }
                return;
            default:
                ((Observer) owner).child.onSuccess(paramObject);
                return;
        }
    }

    @Override
    public final void onComplete() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BackpressureSubscriber) target).onComplete();
                return;
            case 1:
                ((BackpressureSubscriber) target).onComplete();
                return;
            default: {
                Object owner = this.owner;
                try {
                    ((Observer) owner).child.onComplete();
                } finally {
                    ((Observer) owner).subscription.unsubscribe();
                }
                return;
            }
        }
    }

    @Override
    public final void setProducer(ProgressListener paramg) {
        switch (kind) {
            case 2:
                ((Observer) owner).child.setProducer(new EventFieldName(this, paramg, 15));
                return;
            default:
                super.setProducer(paramg);
                return;
        }
    }
}
