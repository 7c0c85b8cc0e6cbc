/*
 * Callable reference bound to an LbsPaymentViewModel that applies a discount code typed into the
 * payment sheet. Kind 0 trims the code and acts only when a quote is loaded. For a blank code it
 * writes a localized discount-required message into the view model's UI state; otherwise it
 * launches a discount request coroutine in the view model scope and records its Job in
 * activeRequest. LbsRequestsActions builds it with kind 0 under the name applyDiscount; any other
 * kind throws.
 */
package app.lbs;

import android.content.Context;

import com.taldetor.sms.R;

import app.lbs2.LbsOrderPaymentQuote;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineLauncher;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LbsDiscountAction extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the behaviour in invoke; only 0 is handled.
     */
    public final int action;

    public LbsDiscountAction(int arity, Object receiver, Class owner, String name, String signature, int flags,
            int action) {
        super(arity, receiver, owner, name, signature, flags);
        this.action = action;
    }

    @Override
    public final Object invoke(Object arg) {
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (action) {
            case 0:
                {
                    String code = (String) arg;
                    LbsPaymentViewModel viewModel = (LbsPaymentViewModel) receiver;
                    // Trimming first means a code made only of spaces counts as blank.
                    String trimmedCode = StringsKt.trim(code).toString();
                    MutableStateFlow mutableUiState = viewModel.mutableUiState;
                    LbsOrderPaymentQuote quote = ((LbsPaymentUiState) mutableUiState.getValue()).quote;
                    // With no quote in the state the code is dropped silently and no message is
                    // shown.
                    if (quote != null) {
                        if (StringsKt.isBlank(trimmedCode)) {
                            LbsPaymentUiState state = (LbsPaymentUiState) mutableUiState.getValue();
                            Context context = viewModel.context;
                            mutableUiState.setValue(
                                    LbsPaymentUiState.copy(state, null, false, false, false,
                                            context.getString(R.string.lbs_payment_discount_required), 31));
                        } else if (!viewModel.isBusy()) {
                            // When isBusy reports true the tap does nothing, so taps made while a
                            // request runs are not queued.
                            viewModel.activeRequest = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                                    new androidx.lifecycle.k0_2(viewModel, quote, trimmedCode, null, 4), 3);
                        }
                    }
                    return unit;
                }
            default:
                // The other kinds are library lambdas, kept in LbsDiscountActionLibraryCases (out of the build).
                throw new IllegalStateException("kind " + action + " is a library lambda");
        }
    }
}
