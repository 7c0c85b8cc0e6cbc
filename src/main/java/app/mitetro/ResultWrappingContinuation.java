/*
 * Resumes SubscriptionViewModel.getPlansResult(false, ...) after a suspension, storing the resumed
 * value and setting the top bit of label before the call.
 */
package app.mitetro;

import base.Result;
import coroutines.ContinuationImpl;
import intrinsics.CoroutineSingletons;

public final class ResultWrappingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SubscriptionViewModel viewModel;

    public ResultWrappingContinuation(SubscriptionViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        Object outcome = viewModel.getPlansResult(false, this);
        // The suspension marker is returned as is so the caller keeps waiting; only a finished
        // value is wrapped in Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
