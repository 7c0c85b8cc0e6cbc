/*
 * Holds the suspended state of one TicketListViewModel.fetchPage call for its view model. When
 * resumed, invokeSuspend stores the result and calls fetchPage again with this object so that call
 * can continue.
 */
package app.support;

public final class TicketRepositoryContinuation extends j7.c_2 {
    public int label;
    public final TicketListViewModel viewModel;
    public int mask;
    public boolean paused;
    public boolean retry;
    public Object result;


    public TicketRepositoryContinuation(TicketListViewModel listViewModel, j7.c_2 continuationImpl) {
        super(continuationImpl);
        this.viewModel = listViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Setting the sign bit of mask, Integer.MIN_VALUE or 0x80000000, below leaves its lower
        // bits unchanged.
        this.result = obj;
        // Mark this call as a resumption before re-entering fetchPage.
        this.mask |= Integer.MIN_VALUE;
        return TicketListViewModel.fetchPage(this.viewModel, 0, false, false, this);
    }
}
