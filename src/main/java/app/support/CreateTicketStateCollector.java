/*
 * Collects two flows for the create-ticket screen, chosen by kind. Kind 0 receives the loading
 * flag and locks the form while a submission runs. Any other kind receives ErrorMessage events and
 * shows a toast; on the ComposeCallback.INSTANCE event it also posts a result to the parent
 * fragment manager and leaves the screen.
 */
package app.support;

import androidx.navigation.fragment.NavHostFragment;
import android.os.Bundle;
import android.widget.Toast;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.support.CreateTicketFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.BulkSmsBinding;
import errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;

public final class CreateTicketStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final CreateTicketFragment fragment;

    public CreateTicketStateCollector(CreateTicketFragment createTicketFragmentRef, int i) {
        this.kind = i;
        this.fragment = createTicketFragmentRef;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuationObj) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // i holds the progress bar visibility: 0 is View.VISIBLE, replaced by 8, View.GONE, when
        // not loading.
        int i = 0;
        CreateTicketFragment createTicketFragmentRef = this.fragment;
        switch (kind) {
            case 0:
                boolean isLoading = ((Boolean) obj).booleanValue();
                BulkSmsBinding binding = createTicketFragmentRef.binding;

                binding.getClass();

                // Every control that starts or changes a submission is disabled while loading.
                // Together with the loading check in CreateTicketClickListener, this keeps a
                // second submit from starting.
                binding.submitButton.setEnabled(!isLoading);
                BulkSmsBinding binding2 = createTicketFragmentRef.binding;
                binding2.getClass();

                binding2.attachButton.setEnabled(!isLoading);
                BulkSmsBinding binding3 = createTicketFragmentRef.binding;

                binding3.getClass();
                ((TextInputEditText) binding3.importanceInput).setEnabled(!isLoading);
                BulkSmsBinding binding4 = createTicketFragmentRef.binding;
                binding4.getClass();

                ((TextInputEditText) binding4.departmentInput).setEnabled(!isLoading);
                BulkSmsBinding binding5 = createTicketFragmentRef.binding;
                binding5.getClass();

                ((TextInputLayout) binding5.departmentLayout).setEnabled(!isLoading);
                BulkSmsBinding binding6 = createTicketFragmentRef.binding;
                binding6.getClass();

                ((TextInputLayout) binding6.importanceLayout).setEnabled(!isLoading);

                BulkSmsBinding binding7 = createTicketFragmentRef.binding;
                binding7.getClass();
                if (!isLoading) {
                    i = 8;
                }

                ((LinearProgressIndicator) binding7.progressIndicator).setVisibility(i);

                return unit;

            default:
                ErrorMessage errorMessage = (ErrorMessage) obj;

                // The success event is matched by equality with a single instance, while toasts
                // carry their own text and are matched by type.
                if (Intrinsics.areEqual(errorMessage, ComposeCallback.INSTANCE)) {

                    Toast.makeText(
                                    createTicketFragmentRef.requireContext(),
                                    R.string.support_ticket_created_success,
                                    Toast.LENGTH_LONG)
                            .show();

                    // An empty Bundle is enough because only the "support_ticket_created" key
                    // reaches the listener. The result is set before popBackStack so it is already
                    // stored for the previous screen.
                    Bundle bundle = new Bundle(0);
                    createTicketFragmentRef.getParentFragmentManager().setFragmentResult("support_ticket_created", bundle);
                    NavHostFragment.findNavController(createTicketFragmentRef).popBackStack();

                } else if (errorMessage instanceof CreateTicketToast) {
                    Toast.makeText(
                                    createTicketFragmentRef.requireContext(),
                                    ((CreateTicketToast) errorMessage).text,
                                    Toast.LENGTH_LONG)
                            .show();

                } else {
                    // Any other event is reported through ErrorReporter.noBranchMatched, and emit
                    // returns null instead of Unit.
                    ErrorReporter.noBranchMatched();
                    unit = null;
                }

                return unit;
        }
    }
}
