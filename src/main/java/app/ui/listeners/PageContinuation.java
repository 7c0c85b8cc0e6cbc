/*
 * Suspension state for ReportItemsViewModel.fetchPage, keeping label, two flags, an offset and the
 * last result. On resume it stores the result, sets the high bit of label and re-enters fetchPage
 * with this continuation.
 */
package app.ui.listeners;

import coroutines.ContinuationImpl;

public final class PageContinuation extends ContinuationImpl {

    public final ReportItemsViewModel owner;

    public int label;
    public PageContinuation(ReportItemsViewModel reportsViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = reportsViewModel;
    }

    public boolean flagOne;
    public boolean flagTwo;
    public int offset;
    public Object result;
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return ReportItemsViewModel.fetchPage(this.owner, 0, false, false, this);
    }
}
