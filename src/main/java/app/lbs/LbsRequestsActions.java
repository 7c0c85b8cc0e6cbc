/*
 * Click callbacks for rows of the LBS request list in LbsRequestsFragment, each invoked with an
 * LbsRequestSummary and selected by action. Kind 0 shows a bottom sheet with the request's
 * details, kind 1 opens the create screen to edit it, kind 2 starts a background job for it unless
 * one is still running, and any other kind shows the payment sheet. Both sheets close the previous
 * sheet of their type first and are stored on the fragment so that later calls and
 * LbsFlowCollector can close them. Building a sheet looks up each required view and fails with the
 * name of the missing view.
 */
package app.lbs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.lbs.LbsRequestsFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.backup.SyncCoroutine;
import binding.LbsDetailBinding;
import app.contacts.DismissHandler;
import errors.ErrorReporter;
import app.lbs2.LbsOrderPaymentQuote;
import app.lbs2.LbsRequestSummary;
import app.ui.BulkSmsBinding;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ClickHandler;
import app.ui.listeners.ClickHandler2;
import app.ui.listeners.DialogDismissClickListener;
import kotlinx.coroutines.Job;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.util2.SmsComposeViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import androidx.viewbinding.ViewBindings;

public final class LbsRequestsActions implements Function1 {
    /**
     * Values 0 to 2 pick the detail, edit and background-job cases; every other value opens the
     * payment sheet.
     */
    public final int action;
    public final LbsRequestsFragment fragment;

    public LbsRequestsActions(LbsRequestsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object item) {
        int action = this.action;
        LbsRequestsFragment fragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (action) {
            case 0:
                {
                    // Shows the detail bottom sheet of a request
                    LbsRequestSummary request = (LbsRequestSummary) item;
                    // Closing the previous detail sheet keeps at most one open; the field is
                    // overwritten with the new sheet once it is shown.
                    androidx.appcompat.app.AppCompatDialog detailDialog = fragment.detailDialog;
                    if (detailDialog != null) {
                        detailDialog.dismiss();
                    }
                    // Read once so that the listeners and the loader all work on the same id.
                    long requestId = request.id;
                    LbsPaymentViewModel viewModel = fragment.getViewModel();
                    BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
                    // Inflated without a parent, since the sheet becomes its holder through
                    // setContentView.
                    View view = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_lbs_request_detail, null, false);
                    // missingId moves to the next view ID just before each lookup, so when a
                    // lookup returns null it still names that view. For example, if
                    // lbs_detail_close and lbs_detail_error are found but lbs_detail_error_text is
                    // not, the error reports lbs_detail_error_text.
                    int missingId = R.id.lbs_detail_close;
                    MaterialButton closeButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.lbs_detail_close);
                    if (closeButton != null) {
                        missingId = R.id.lbs_detail_error;
                        LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lbs_detail_error);
                        if (errorLayout != null) {
                            missingId = R.id.lbs_detail_error_text;
                            MaterialTextView errorText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.lbs_detail_error_text);
                            if (errorText != null) {
                                missingId = R.id.lbs_detail_loading;
                                LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lbs_detail_loading);
                                if (loadingLayout != null) {
                                    missingId = R.id.lbs_detail_message;
                                    MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                            R.id.lbs_detail_message);
                                    if (messageText != null) {
                                        missingId = R.id.lbs_detail_retry;
                                        MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(view,
                                                R.id.lbs_detail_retry);
                                        if (retryButton != null) {
                                            missingId = R.id.lbs_detail_rows;
                                            LinearLayout rowsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lbs_detail_rows);
                                            if (rowsLayout != null) {
                                                missingId = R.id.lbs_detail_scroll;
                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view,
                                                        R.id.lbs_detail_scroll);
                                                if (scrollView != null) {
                                                    missingId = R.id.lbs_detail_status;
                                                    MaterialTextView statusText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                            R.id.lbs_detail_status);
                                                    if (statusText != null) {
                                                        missingId = R.id.lbs_detail_title;
                                                        // The title must exist but is not kept in the
                                                        // binding.
                                                        if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.lbs_detail_title)
                                                                != null) {
                                                            // The layout's root must be a LinearLayout or this
                                                            // cast throws ClassCastException.
                                                            LinearLayout root = (LinearLayout) view;
                                                            LbsDetailBinding binding = new LbsDetailBinding(root,
                                                                    closeButton, errorLayout, errorText, loadingLayout,
                                                                    messageText, retryButton, rowsLayout, scrollView,
                                                                    statusText);
                                                            // The sheet takes the inflated root as its content
                                                            // before listeners are attached and the content
                                                            // loads.
                                                            sheet.setContentView(root);
                                                            // The retry listener receives the same binding,
                                                            // fragment, view model, id and sheet that
                                                            // loadDetailContent gets below.
                                                            retryButton.setOnClickListener(new ActionClickListener(
                                                                    binding, fragment, viewModel, requestId, sheet, 1));
                                                            closeButton.setOnClickListener(
                                                                    new DialogDismissClickListener(sheet, 6));
                                                            // Called before show, so the content load starts
                                                            // while the sheet is opening.
                                                            SmsComposeViewModel.loadDetailContent(binding, fragment, viewModel, requestId, sheet);
                                                            sheet.show();
                                                            // Stored only after every view was found and the
                                                            // sheet shown, so the next call can close it.
                                                            fragment.detailDialog = sheet;
                                                            // Returns right after storing the sheet, skipping
                                                            // the error path below.
                                                            return unit;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; getResourceName gives the full
                    // name, for example package:id/lbs_detail_retry, so the report names the view
                    // absent from the layout.
                    ErrorReporter.throwNullPointer(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    return null;
                }
            case 1:
                {
                    // A one-entry argument bundle for the navigation action.
                    Pair[] args = new Pair[1];
                    LbsRequestSummary request = (LbsRequestSummary) item;
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Long id = request.id;
                    // The id is boxed to Long for the bundle and passed under the key edit_lbs_id;
                    // any screen reading it must use the same key.
                    args[0] = new Pair<>("edit_lbs_id", id);
                    // Null navigation options leave animations and back-stack behaviour to what
                    // the action defines in the navigation graph.
                    navController.navigate(R.id.action_lbsRequestsFragment_to_lbsCreateFragment, BundleKt.bundleOf(args), null);
                    return unit;
                }
            case 2:
                {
                    LbsRequestSummary request = (LbsRequestSummary) item;
                    LbsPaymentViewModel viewModel = fragment.getViewModel();
                    long requestId = request.id;
                    // pendingRequest is separate from the activeRequest used by the payment
                    // actions, so a background job can run beside a pay or cancel request.
                    Job pendingRequest = viewModel.pendingRequest;
                    // A new job starts only when none was started or the last one is no longer
                    // active; taps while one runs are ignored, even for a different request.
                    if (pendingRequest == null || !pendingRequest.isActive()) {
                        // The coroutine receives the view model and this request's id. It runs in
                        // the view model scope, so it outlives the list row and the fragment's
                        // view.
                        viewModel.pendingRequest = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                                new SyncCoroutine(viewModel, requestId, null, 1), 3);
                    }
                    return unit;
                }
            default:
                {
                    // Shows the payment bottom sheet of a request
                    LbsRequestSummary request = (LbsRequestSummary) item;
                    // Any open payment sheet is closed first so that only one is shown.
                    androidx.appcompat.app.AppCompatDialog pendingDialog = fragment.pendingDialog;
                    if (pendingDialog != null) {
                        pendingDialog.dismiss();
                    }
                    LbsPaymentViewModel viewModel = fragment.getViewModel();
                    Long orderId = request.orderId;
                    // Without an order id the view model's state is left as it was, so the sheet
                    // opens showing whatever state the last sheet left behind.
                    if (orderId != null) {
                        long orderIdValue = orderId;
                        MutableStateFlow mutableUiState = viewModel.mutableUiState;
                        // The quote pairs the order id with request.priceToman and is the value
                        // the discount and pay actions read back as quote; request.id becomes the
                        // lbsId the cancel action reads.
                        LbsPaymentUiState initialState = new LbsPaymentUiState(Long.valueOf(request.id),
                                new LbsOrderPaymentQuote(orderIdValue, request.priceToman), 60);
                        // Set before the collector below starts, so the first state it receives
                        // already carries this quote.
                        mutableUiState.setValue(initialState);
                    }
                    StateFlow uiState = fragment.getViewModel().uiState;
                    // Bound references to the view model: kind 0 of LbsDiscountAction takes the
                    // code, and kinds 0 and 1 of LbsPaymentAction pay and cancel. The name and
                    // signature strings only describe the reference; the last argument picks the
                    // behaviour.
                    LbsDiscountAction applyDiscount = new LbsDiscountAction(1, fragment.getViewModel(),
                            LbsPaymentViewModel.class, "applyDiscount", "applyDiscount(Ljava/lang/String;)V", 0, 0);
                    LbsPaymentAction payOrder = new LbsPaymentAction(0, fragment.getViewModel(),
                            LbsPaymentViewModel.class, "payCurrentOrder", "payCurrentOrder()V", 0, 0);
                    LbsPaymentAction cancelOrder = new LbsPaymentAction(0, fragment.getViewModel(),
                            LbsPaymentViewModel.class, "cancelCurrentOrder", "cancelCurrentOrder()V", 0, 1);
                    BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
                    View view = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_lbs_payment, null, false);
                    // Same missingId scheme as the detail sheet, following the order of these
                    // lookups.
                    int missingId = R.id.lbs_payment_apply_discount;
                    MaterialButton applyButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.lbs_payment_apply_discount);
                    if (applyButton != null) {
                        missingId = R.id.lbs_payment_apply_loading;
                        CircularProgressIndicator applyLoading = (CircularProgressIndicator) ViewBindings.findChildViewById(view,
                                R.id.lbs_payment_apply_loading);
                        if (applyLoading != null) {
                            missingId = R.id.lbs_payment_cancel_loading;
                            CircularProgressIndicator cancelLoading = (CircularProgressIndicator) ViewBindings.findChildViewById(view,
                                    R.id.lbs_payment_cancel_loading);
                            if (cancelLoading != null) {
                                missingId = R.id.lbs_payment_cancel_order;
                                MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(view,
                                        R.id.lbs_payment_cancel_order);
                                if (cancelButton != null) {
                                    missingId = R.id.lbs_payment_discount_input;
                                    TextInputEditText discountInput = (TextInputEditText) ViewBindings.findChildViewById(view,
                                            R.id.lbs_payment_discount_input);
                                    if (discountInput != null) {
                                        missingId = R.id.lbs_payment_discount_layout;
                                        TextInputLayout discountLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                R.id.lbs_payment_discount_layout);
                                        if (discountLayout != null) {
                                            missingId = R.id.lbs_payment_pay_button;
                                            MaterialButton payButton = (MaterialButton) ViewBindings.findChildViewById(view,
                                                    R.id.lbs_payment_pay_button);
                                            if (payButton != null) {
                                                missingId = R.id.lbs_payment_pay_loading;
                                                CircularProgressIndicator payLoading = (CircularProgressIndicator) ViewBindings.findChildViewById(
                                                        view, R.id.lbs_payment_pay_loading);
                                                if (payLoading != null) {
                                                    missingId = R.id.lbs_payment_price;
                                                    MaterialTextView priceText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                            R.id.lbs_payment_price);
                                                    if (priceText != null) {
                                                        missingId = R.id.lbs_payment_tax;
                                                        MaterialTextView taxText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                R.id.lbs_payment_tax);
                                                        if (taxText != null) {
                                                            missingId = R.id.lbs_payment_total;
                                                            MaterialTextView totalText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                    R.id.lbs_payment_total);
                                                            if (totalText != null) {
                                                                // The payment layout's root must be a FrameLayout or
                                                                // this cast throws.
                                                                FrameLayout root = (FrameLayout) view;
                                                                BulkSmsBinding binding = new BulkSmsBinding(root,
                                                                        applyButton, applyLoading, cancelLoading,
                                                                        cancelButton, discountInput, discountLayout,
                                                                        payButton, payLoading, priceText, taxText,
                                                                        totalText);
                                                                // Content is set before the collector and listeners
                                                                // are attached, so they all work on the views the
                                                                // sheet shows.
                                                                sheet.setContentView(root);
                                                                // Collection job, cancelled when the sheet is dismissed
                                                                Ref.ObjectRef collectJob = new Ref.ObjectRef();
                                                                // Launched in the view lifecycle scope, so the
                                                                // collection also stops when the fragment's view is
                                                                // destroyed, not only when the sheet is dismissed.
                                                                collectJob.element = CoroutineLauncher.launch(
                                                                        LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null,
                                                                        new androidx.lifecycle.h0_2(uiState, binding,
                                                                                fragment, sheet, null, 1), 3);
                                                                // Registered after the job was stored, so the holder
                                                                // already points to it whenever a dismiss happens.
                                                                sheet.setOnDismissListener(
                                                                        new DismissHandler(1, collectJob));
                                                                // The apply handler also receives the binding, while
                                                                // the pay and cancel handlers only receive their
                                                                // actions.
                                                                applyButton.setOnClickListener(
                                                                        new ClickHandler2(8, applyDiscount, binding));
                                                                payButton.setOnClickListener(
                                                                        new ClickHandler(2, payOrder));
                                                                cancelButton.setOnClickListener(
                                                                        new ClickHandler(3, cancelOrder));
                                                                // show comes last, after the collector and every
                                                                // listener are in place.
                                                                sheet.show();
                                                                // Stored so that the next call here and
                                                                // LbsFlowCollector's payment events can close this
                                                                // sheet; LbsFlowCollector sets the field back to
                                                                // null when it does.
                                                                fragment.pendingDialog = sheet;
                                                                return unit;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Same failure report as the detail sheet, naming the first payment view not
                    // found.
                    ErrorReporter.throwNullPointer(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    return null;
                }
        }
    }
}
