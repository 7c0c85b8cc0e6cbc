/*
 * Suspended state of AuthSessionRepository.resolveAuthType. On resume invokeSuspend saves the
 * result, sets the label's sign bit so resolveAuthType reuses this frame, and calls it again.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncContinuation
extends ContinuationImpl {
    public int label;
    public final AuthSessionRepository owner;
    public Object result;

    public SyncContinuation(AuthSessionRepository authSessionRepository, Continuation continuation) {
        super(continuation);
        this.owner = authSessionRepository;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveAuthType(this);
    }
}
