/*
 * Resume frame for SessionCache.cacheSession that keeps the profile and fetchedAtMs across
 * suspension. invokeSuspend stores the result, sets the label's sign bit and re-enters
 * cacheSession with a null first argument and itself.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import account.Profile;

public final class WriteContinuation
extends ContinuationImpl {
    public long fetchedAtMs;
    public int label;
    public final SessionCache owner;
    public Profile profile;
    public Object result;

    public WriteContinuation(SessionCache sessionCache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = sessionCache;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.cacheSession(null, this);
    }
}
