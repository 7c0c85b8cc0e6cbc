/*
 * Holds the suspended state of the permissions fragment's navigateByState routine and resumes it
 * with the value it was waiting for.
 */
package app.mitetro;

import com.taldetor.sms.ui.mitetro.MiteTroPermissionsFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MiteTroPermissionsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MiteTroPermissionsFragment fragment;

    public MiteTroPermissionsContinuation(MiteTroPermissionsFragment miteTroPermissionsFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = miteTroPermissionsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a re-entry while leaving the low bits of label,
        // which hold the resume point, intact.
        this.label |= Integer.MIN_VALUE;
        return MiteTroPermissionsFragment.navigateByState(this.fragment, this);
    }
}
