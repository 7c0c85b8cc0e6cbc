/*
 * Holds the suspended state of SubscriptionViewModel.hasAccessToCurrentPlanPrice: invokeSuspend
 * stores the resumed value in result, sets the top bit of label, and calls the function again with
 * this object.
 */
package app.mitetro;

import coroutines.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SubscriptionViewModel viewModel;

    public ResultContinuation(SubscriptionViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return SubscriptionViewModel.hasAccessToCurrentPlanPrice(viewModel, this);
    }
}
