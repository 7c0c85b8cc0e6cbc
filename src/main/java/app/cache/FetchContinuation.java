/*
 * Keeps SessionCache.getSession's suspended state, including fetchedAtMs across the suspension.
 * invokeSuspend records the result, flags the label's sign bit as a resumption and calls
 * getSession again with this frame.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation
extends ContinuationImpl {
    public long fetchedAtMs;
    public int label;
    public final SessionCache owner;
    public Object result;

    public FetchContinuation(SessionCache sessionCache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = sessionCache;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSession(this);
    }
}
