/*
 * Holds the saved state of a suspended requireSuccessfulBody call. When resumed, invokeSuspend
 * stores the result, sets the sign bit of label and calls HttpResponsesKt.requireSuccessfulBody
 * again with itself. Any outcome other than COROUTINE_SUSPENDED comes back wrapped in a Result.
 */
package api.response;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequireSuccessfulBodyContinuation extends ContinuationImpl {
    Object savedObject;
    int savedInt;
    Object result;
    int label;

    public RequireSuccessfulBodyContinuation(Continuation<? super RequireSuccessfulBodyContinuation> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        var outcome = HttpResponsesKt.requireSuccessfulBody(null, this);
        return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? new Result(outcome) : outcome;
    }
}
