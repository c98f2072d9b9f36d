package com.velvatra.filexplorer.files;

/**
 * Runs when a child of a completing job finishes: the job's final state is set at once unless
 * another child is still to be waited for. (It stood as a second CancelHandler, a different class
 * under the same name.)
 */
public final class ChildCompletionHandler extends CancelHandler2 {
    public final CancellableContinuation continuation;
    public final StateNode node;
    public final Object token;
    private final ChildHandle childHandle;

    public ChildCompletionHandler(CancellableContinuation continuation2, StateNode node, ChildHandle childHandle, Object obj) {
        super();
        this.continuation = continuation2;
        this.node = node;
        this.childHandle = childHandle;
        this.token = obj;
    }

    /**
     * Finalizes at once unless a child handle is found and awaitChild accepts it; in that case
     * nothing is finalized here.
     */
    @Override
    public final void onCompletion(Throwable th) {
        CancellableContinuation continuation2 = this.continuation;
        ChildHandle handle = CancellableContinuation.findChildHandle(this.childHandle);
        if (handle == null || !continuation2.awaitChild(this.node, handle, this.token)) {
            continuation2.onStateFinalized(continuation2.buildFinalState(this.node, this.token));
        }
    }

    /**
     * Casts the argument to Throwable and always returns UnitResult.INSTANCE.
     */
    @Override
    public final Object invoke(Object o) {
        onCompletion((Throwable) o);
        return UnitResult.INSTANCE;
    }
}
