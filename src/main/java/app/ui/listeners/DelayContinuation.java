/*
 * Suspension state for ReportItemsViewModel.loadReportById. On resume it stores the result, sets
 * the high bit of label and calls loadReportById again with this continuation. A suspension marker
 * is passed through; any other value is wrapped in Result.
 */
package app.ui.listeners;

import intrinsics.CoroutineSingletons;
import results.Result;
import coroutines.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {

    public final ReportItemsViewModel owner;

    public int label;
    public DelayContinuation(ReportItemsViewModel reportsViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = reportsViewModel;
    }

    public Object result;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = owner.loadReportById(0L, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }
}
