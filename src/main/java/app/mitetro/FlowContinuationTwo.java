/*
 * Saved state for resuming MiteTroCoordinator.sendPendingThanks. The fields keep the settings,
 * iterator, number, name, timestamp, counters and step label across suspensions, and invokeSuspend
 * re-enters that method with this object.
 */
package app.mitetro;

import mitetro.model.CallDirection;
import mitetro.model.MiteTroSettings;
import continuations.ContinuationImpl;
import java.util.Iterator;
import sync.CoroutineContext;
import sync.Delegate;

// Suspended state of MiteTroCoordinator.sendPendingThanks.
public final class FlowContinuationTwo extends ContinuationImpl {
    public int countA;
    public int countG;
    public int countC;
    public int countF;
    public String contactName;
    public long timestamp;
    public Delegate typeRef;
    public int countD;
    public Iterator iterator;
    public FlowContinuationTwo(MiteTroCoordinator owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public String number;
    public int countE;
    public CoroutineContext annotationSet;
    public CallDirection callType;
    public int countB;
    public ScheduledMessage typeInfo;
    public MiteTroSettings callRecord;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells sendPendingThanks it is resuming, so it ignores its three
        // null arguments and restores its locals from here.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.sendPendingThanks(null, null, null, this);
    }

    public final MiteTroCoordinator owner;
}
