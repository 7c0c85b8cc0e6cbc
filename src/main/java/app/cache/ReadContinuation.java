/*
 * Resume frame for SessionCache.clearSession. invokeSuspend stores the result, sets the label's
 * sign bit to mark a resumption and re-enters clearSession with itself.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation
extends ContinuationImpl {
    public int label;
    public final SessionCache owner;
    public Object result;

    public ReadContinuation(SessionCache sessionCache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = sessionCache;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearSession(this);
    }
}
