/*
 * Suspension state for InboxViewModel.loadMessages, holding the resumed result, the resume label
 * and saved locals. invokeSuspend stores the result, sets the label's sign bit and re-enters
 * loadMessages with this continuation.
 */
package app.inbox2;

import j7.ContinuationImpl;

public final class InboxViewModelContinuation extends ContinuationImpl {
    public Object result;
    public final InboxViewModel viewModel;
    public int label;
    public int I$0;
    public boolean Z$0;
    public boolean Z$1;

    public InboxViewModelContinuation(InboxViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override // j7.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return InboxViewModel.loadMessages(viewModel, 0, false, false, this);
    }
}
