/*
 * Receives values from flows observed by LbsRequestsFragment and applies them to its views. Kind 0
 * takes each String and hands it, with the fragment's root view, to a helper. Any other kind
 * treats values as LbsPaymentEvent. OpenPaymentUrl closes the open payment sheet and opens the URL
 * through an ACTION_VIEW intent, while RequestCancelled only closes the sheet. Both clear
 * fragment.pendingDialog, the field LbsRequestsActions sets when it shows that sheet.
 */
package app.lbs;

import android.content.Intent;
import android.net.Uri;

import com.taldetor.sms.ui.sms.lbs.LbsRequestsFragment;

import errors.ErrorReporter;
import app.ui.SettingsScreenBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class LbsFlowCollector implements FlowCollector {
    public final int action;
    public final LbsRequestsFragment fragment;

    public LbsFlowCollector(LbsRequestsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Every non-zero kind falls to the payment-event branch.
        switch (action) {
            case 0:
                {
                    String message = (String) value;
                    SettingsScreenBinding binding = fragment.binding;
                    androidx.datastore.preferences.protobuf.c_2.u(binding.root, message, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    LbsPaymentEvent event = (LbsPaymentEvent) value;
                    boolean openUrl = event instanceof OpenPaymentUrl;
                    LbsRequestsFragment fragment = this.fragment;
                    if (openUrl) {
                        androidx.appcompat.app.AppCompatDialog pendingDialog = fragment.pendingDialog;
                        // The sheet may already be closed or never shown, so a null field is
                        // skipped.
                        if (pendingDialog != null) {
                            pendingDialog.dismiss();
                        }
                        fragment.pendingDialog = null;
                        // Uri.parse does not validate the URL, and startActivity throws if no
                        // activity handles the intent.
                        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((OpenPaymentUrl) event).url)));
                    } else {
                        // The only other event accepted is RequestCancelled.INSTANCE, which just
                        // closes the sheet. Any other event type reaches throwNoWhenBranch.
                        if (!Intrinsics.areEqual(event, RequestCancelled.INSTANCE)) {
                            ErrorReporter.throwNoWhenBranch();
                            return null;
                        }
                        androidx.appcompat.app.AppCompatDialog pendingDialog = fragment.pendingDialog;
                        if (pendingDialog != null) {
                            pendingDialog.dismiss();
                        }
                        fragment.pendingDialog = null;
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
