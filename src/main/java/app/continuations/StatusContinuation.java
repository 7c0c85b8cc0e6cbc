/*
 * Holds the suspended state of FragmentHost.handleStatus so it can be resumed.
 */
package app.continuations;

public final class StatusContinuation extends j7.c_2 {
    public int stateLabel;
    public final FragmentHost owner;
    public s7.r_2 pendingCall;
    public Object resultValue;

    public StatusContinuation(final FragmentHost owner, final j7.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    /**
     * Stores the resumed value, sets stateLabel's sign bit, and re-enters the owner's handleStatus
     * with null, false and this continuation.
     */
    @Override
    public final Object invokeSuspend(final Object resultValue) {
        this.resultValue = resultValue;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.owner.handleStatus(null, false, this);
    }
}
