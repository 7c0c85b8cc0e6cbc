/*
 * Suspended state for AuthSessionRepository.updateSession, with the refreshed flag kept across
 * suspension. On resume it saves the result, sets the label's sign bit and re-enters updateSession
 * with false and this frame.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation
extends ContinuationImpl {
    public int label;
    public final AuthSessionRepository owner;
    public boolean refreshed;
    public Object result;

    public LoadContinuation(AuthSessionRepository authSessionRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = authSessionRepository;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSession(false, this);
    }
}
