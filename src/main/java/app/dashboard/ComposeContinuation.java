/*
 * Holds the suspension state for SmsComposeFragment.runSuspended: it keeps the resumed result and
 * a label, and on resume sets the label's sign bit before calling runSuspended again with itself.
 */
package app.dashboard;

import com.taldetor.sms.ui.sms.compose.SmsComposeFragment;

import j7.ContinuationImpl;

public final class ComposeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SmsComposeFragment fragment;

    public ComposeContinuation(SmsComposeFragment smsComposeFragment, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.fragment = smsComposeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SmsComposeFragment.runSuspended(this.fragment, this);
    }
}
