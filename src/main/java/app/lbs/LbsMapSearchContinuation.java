/*
 * Keeps the resume point of LbsPaymentViewModel's suspending requestFee. When the awaited work
 * finishes, invokeSuspend records the value and calls requestFee again with this object.
 */
package app.lbs;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

/** Continuation of the suspending fee request of {@link LbsPaymentViewModel}. */
public final class LbsMapSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LbsPaymentViewModel outer;

    public LbsMapSearchContinuation(LbsPaymentViewModel outer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then re-enters requestFee with 0L. A COROUTINE_SUSPENDED answer
        // is passed through unchanged; any other answer is wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        Object requestFee = this.outer.requestFee(0L, this);
        return requestFee == CoroutineSingletons.COROUTINE_SUSPENDED ? requestFee : new Result(requestFee);
    }
}
