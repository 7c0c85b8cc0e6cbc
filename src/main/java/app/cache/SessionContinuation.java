/*
 * Resume frame for SessionRunner.run. invokeSuspend stores the result, sets the label's sign bit
 * so run treats the call as a resumption, and re-enters run with a null first argument and this
 * frame.
 */
package app.cache;

import app.continuations.SessionRunner;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.Continuation;

public final class SessionContinuation
extends ContinuationImpl {
    public int label;
    public final SessionRunner owner;
    public Object result;

    public SessionContinuation(SessionRunner sessionRunner, Continuation continuation) {
        super(continuation);
        this.owner = sessionRunner;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
