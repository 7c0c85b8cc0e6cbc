/*
 * Saved state for resuming MiteTroCoordinator.sendThanks: the fields keep its settings, name,
 * number, last result and step label between suspensions.
 */
package app.mitetro;

import mitetro.model.MiteTroSettings;
import continuations.ContinuationImpl;

// Suspended state of MiteTroCoordinator.sendThanks.
public final class FlowContinuationOne extends ContinuationImpl {
    public MiteTroSettings session;
    public String contactName;
    public String number;
    public Object result;
    public int labelBits;

    public FlowContinuationOne(MiteTroCoordinator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so sendThanks takes its locals from this object
        // rather than from the null arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.sendThanks(null, null, null, this);
    }

    public final MiteTroCoordinator owner;
}
