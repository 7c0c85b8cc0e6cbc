/*
 * Holds the suspended state of FragmentHost.handleRequest so that call can be resumed with this
 * object as its continuation.
 */
package app.continuations;

import java.io.Serializable;

public final class RequestContinuation extends j7.c_2 {
    public int stateLabel;
    public final FragmentHost owner;
    public Object resultValue;
    public int savedIndex;
    public Serializable pendingKey;
    public s7.s_2 pendingRequest;
    public Object pendingValue;
    public boolean isSuspended;

    public RequestContinuation(final FragmentHost owner, final j7.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    /**
     * Stores the resumed value, sets the sign bit of stateLabel, and re-enters the static
     * handleRequest with the owner, false and this continuation.
     */
    @Override
    public final Object invokeSuspend(final Object resultValue) {
        this.resultValue = resultValue;
        this.stateLabel |= Integer.MIN_VALUE;
        return FragmentHost.handleRequest(this.owner, false, this);
    }
}
