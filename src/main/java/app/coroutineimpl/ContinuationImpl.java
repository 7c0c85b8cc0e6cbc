package app.coroutineimpl;

import kotlin.coroutines.Continuation;

/** Base of the continuations kotlinc writes for suspend functions (kotlin.coroutines.jvm.internal.ContinuationImpl). */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
