/*
 * Holds the state of a suspended call to the store's clearAll, and on resumption stores the result
 * and calls that same method again with itself as the continuation, flagged as a resume.
 */
package app.quavovio;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public TemplateStore savedStore;
    public Object result;
    public final TemplateStore store;

    public SuspendContinuation(TemplateStore templateStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.store = templateStore;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // Flags this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.store.clearAll(this);
    }
}
