package app.lbs;

import app.lbs2.LbsOrderPaymentQuote;
import app.ui.listeners.SmsActionLambda;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound function reference whose action field selects the branch. 0 pays the current quote, 1
 * cancels the current request, and any other value shuts down the receiver's scope and
 * connections.
 */
public final class LbsPaymentAction extends FunctionReferenceImpl implements Function0 {
    public final int action;

    public LbsPaymentAction(int arity, Object receiver, Class owner, String name, String signature, int flags,
            int action) {
        super(arity, receiver, owner, name, signature, flags);
        this.action = action;
    }

    /** invoke, under the name the payment sheet's buttons call. */
    public final void execute() {
        invoke();
    }

    @Override
    public final Object invoke() {
        try {
            switch (action) {
                case 0:
                    {
                        LbsPaymentViewModel viewModel = (LbsPaymentViewModel) receiver;
                        LbsOrderPaymentQuote quote = ((LbsPaymentUiState) viewModel.mutableUiState.getValue()).quote;
                        // Paying needs a quote and an idle view model. If either is missing, the
                        // tap does nothing and activeRequest is kept.
                        if (quote != null && !viewModel.isBusy()) {
                            viewModel.activeRequest = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                                    new SmsActionLambda(viewModel, quote, null, 12), 3);
                        }
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        LbsPaymentViewModel viewModel = (LbsPaymentViewModel) receiver;
                        Long lbsId = ((LbsPaymentUiState) viewModel.mutableUiState.getValue()).lbsId;
                        // Cancelling works from the request id in the state, not from the quote,
                        // so it can run even when no quote is present.
                        if (lbsId != null) {
                            long longValue = lbsId;
                            if (!viewModel.isBusy()) {
                                viewModel.activeRequest = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                                        new LbsCancelCoroutine(viewModel, longValue, null), 3);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    // The other kinds are library lambdas, kept in LbsPaymentActionLibraryCases (out
                    // of the build).
                    throw new IllegalStateException("kind " + action + " is a library lambda");
            }
        } catch (Throwable error) {
            // Any throwable, including checked exceptions from close(), is rethrown unchanged
            // rather than wrapped.
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions from close() without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
