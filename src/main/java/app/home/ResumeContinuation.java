/*
 * Resumes a suspended CollectorWrapper.emit: invokeSuspend stores the resumed result, sets the
 * sign bit of label, and calls emit again with a null value and this continuation as its state.
 */
package app.home;

import h7.Continuation;
import j7.ContinuationImpl;
import app.continuations.CollectorWrapper;

public final class ResumeContinuation extends ContinuationImpl {
    public final CollectorWrapper delegate;
    public Object result;
    public int label;

    public ResumeContinuation(CollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        this.delegate = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
