/*
 * Saved state for resuming MiteTroCoordinator.onCallEnded after a suspension. Its fields hold the
 * locals that method needs across suspension points, among them a map, an iterator, a key, several
 * counters and timestamps. invokeSuspend stores the delivered result and re-enters onCallEnded
 * with this object as its continuation.
 */
package app.mitetro;

import mitetro.model.CallDirection;
import mitetro.model.MiteTroSettings;
import continuations.ContinuationImpl;
import java.util.Iterator;
import java.util.Map;
import sync.CoroutineContext;
import sync.Delegate;

// Suspended state of MiteTroCoordinator.onCallEnded.
public final class FlowContinuationThree extends ContinuationImpl {
    public int countA;
    public int countG;
    public int countC;
    public long timestampB;
    public String contactName;

    public FlowContinuationThree(MiteTroCoordinator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public int countF;
    public Map typeMap;
    public int countD;
    public Iterator iterator;
    public String key;


    public CoroutineContext annotationSet;
    public CallDirection callType;
    public ScheduledMessage typeInfo;
    public long timestampC;
    public String number;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so onCallEnded reads its state from these fields, not from
        // the four null arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.onCallEnded(null, null, null, null, this);
    }

    public int countB;
    public MiteTroSettings callRecord;
    public Delegate typeRef;
    public Integer simSlot;
    public long timestampA;
    public final MiteTroCoordinator owner;
    public int countE;
}
