/*
 * Resume point for PhonebookViewModel.loadContacts. When resumed, it stores the incoming result,
 * marks label, and calls loadContacts again with 0, false and itself.
 */
package app.phonebook;

import j7.c_2;

public final class LoadContactsContinuation extends c_2 {

    public boolean inFlight;
    public Object result;
    public int label;
    public final PhonebookViewModel owner;

    public LoadContactsContinuation(PhonebookViewModel phonebookViewModel, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = phonebookViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the top bit and leaves the low bits of label
        // intact.
        this.label |= Integer.MIN_VALUE;
        PhonebookViewModel phonebookViewModel = this.owner;
        return PhonebookViewModel.loadContacts(phonebookViewModel, 0, false, this);
    }
}
