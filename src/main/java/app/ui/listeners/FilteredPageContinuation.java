/*
 * Suspension state for SendRequestItemsViewModel.fetchPage, keeping label, two flags, an offset
 * and the last result across suspension. On resume it stores the result, sets the high bit of
 * label and calls fetchPage with this continuation and 0, false, false. It returns whatever
 * fetchPage returns.
 */
package app.ui.listeners;

import coroutines.ContinuationImpl;

public final class FilteredPageContinuation extends ContinuationImpl {

    public final SendRequestItemsViewModel owner;

    public int label;
    public FilteredPageContinuation(SendRequestItemsViewModel sendRequestItemsViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = sendRequestItemsViewModel;
    }

    public boolean flagOne;
    public boolean flagTwo;
    public int offset;
    public Object result;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SendRequestItemsViewModel.fetchPage(this.owner, 0, false, false, this);
    }
}
