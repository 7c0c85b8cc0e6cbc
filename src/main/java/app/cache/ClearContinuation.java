/*
 * Saves the suspended state of AuthSessionRepository.readApiKey. On resume it stores the result,
 * sets the label's sign bit so readApiKey knows it is resuming with this frame, and re-enters it.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation
extends ContinuationImpl {
    public int label;
    public final AuthSessionRepository owner;
    public Object result;

    public ClearContinuation(AuthSessionRepository authSessionRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = authSessionRepository;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readApiKey(this);
    }
}
