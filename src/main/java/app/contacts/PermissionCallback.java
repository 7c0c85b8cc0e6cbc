/*
 * An Action0 whose tag 0 launches the contacts permission request, while any other tag may mark
 * the permission denied. Both paths return Unit.
 */
package app.contacts;

import kotlin.Unit;

import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment;

import compat.Preconditions;

import contacts.PermissionStatus;

import functions.Action0;

public final class PermissionCallback implements Action0 {
    public final int tag;
    public final SmsContactsFragment fragment;

    public PermissionCallback(SmsContactsFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        switch (tag) {
            case 0:
                this.fragment.permissionLauncher.launch("android.permission.READ_CONTACTS");
                return Unit.INSTANCE;
            default:
                {
                    SmsContactsFragment fragment = this.fragment;
                    // Denial is reported only while access is not granted (a non-zero result) and
                    // the status is still Unknown, so a status that is already settled is not
                    // overwritten.
                    if (Preconditions.checkSelfPermission(fragment.requireContext(), "android.permission.READ_CONTACTS") != 0
                            && ((ContactsUiState) fragment.getViewModel().uiState.flow.getValue()).permission == PermissionStatus.Unknown) {
                        fragment.getViewModel().onPermissionDenied();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
