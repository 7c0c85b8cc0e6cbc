/*
 * Resume point for PhonebookViewModel.resolveNames, carrying name and phoneNumber fields that this
 * class never writes itself. When resumed, it stores the result, sets the top bit of label and
 * calls resolveNames again with itself.
 */
package app.phonebook;

import j7.c_2;

public final class ResolveNamesContinuation extends c_2 {

    public String name;
    public String phoneNumber;
    public Object result;
    public int label;
    public final PhonebookViewModel owner;

    public ResolveNamesContinuation(PhonebookViewModel phonebookViewModel, c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = phonebookViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PhonebookViewModel.resolveNames(this.owner, this);
    }
}
