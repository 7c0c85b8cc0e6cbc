/*
 * Saved state for resuming MiteTroCoordinator.shouldNotify, holding its settings, a start time,
 * the last result and the step label.
 */
package app.mitetro;

import mitetro.model.MiteTroSettings;
import continuations.ContinuationImpl;

// Suspended state of MiteTroCoordinator.shouldNotify.
public final class PatternsFragmentContinuation extends ContinuationImpl {
    public MiteTroSettings session;
    public long startTime;
    public Object result;
    public int labelBits;

    public PatternsFragmentContinuation(MiteTroCoordinator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so shouldNotify restores its locals from here instead of
        // from its two null arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.shouldNotify(null, null, this);
    }

    public final MiteTroCoordinator owner;
}
