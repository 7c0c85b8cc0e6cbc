/*
 * Callback for the reports screen. In variant 0 it opens a bottom sheet for one send-request
 * summary; in any other variant it navigates to that request's items screen. Variant 0 inflates
 * the detail layout, looks up each child view by id, wires the retry, open-items and close
 * buttons, starts the detail fetch and shows the sheet. The open-items button reaches the
 * navigating variant through RequestIdDismissListener. If an expected child is missing, the first
 * missing view's resource name is reported and no sheet is shown.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.reports.ReportsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.SupportTicketBinding;
import app.sendrequest.SendRequestSummary;
import app.session.AppHelpersKt;
import errors.ErrorReporter;

import androidx.viewbinding.ViewBindings;

/**
 * One-argument callback that returns Unit on success. The argument type depends on variant:
 * SendRequestSummary for 0, and Long for every other value.
 */
public final class ReportsDetailFunction implements functions.Callback {
    /**
     * 0 opens the detail sheet; every other value navigates.
     */
    public final int variant;
    public final ReportsFragment fragment;

    public ReportsDetailFunction(ReportsFragment reportsFragment, int i) {
        this.variant = i;
        this.fragment = reportsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // These ids are preset for the error path below. i starts as the error-row id because that
        // lookup has no else of its own. i2 to i5 are what the datetime, costs-row, close and
        // status else-branches copy into i.
        int i = R.id.send_request_detail_error;
        int i2 = R.id.send_request_detail_datetime;
        int i3 = R.id.send_request_detail_costs_row;
        int i4 = R.id.send_request_detail_close;
        int i5 = R.id.send_request_detail_status;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                SendRequestSummary sendRequestSummary = (SendRequestSummary) obj;
                // Null check: a null summary throws here, before any dialog is created.
                sendRequestSummary.getClass();
                long j = sendRequestSummary.id;
                ReportsFragment reportsFragment = this.fragment;
                ReportItemsViewModel viewModel = reportsFragment.getViewModel();
                // A navigating instance handed to the open-items button, so that it can open the
                // items screen by id later.
                ReportsDetailFunction reportsDetailFunction = new ReportsDetailFunction(reportsFragment, 1);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(reportsFragment.requireContext());
                // Inflated without a parent. It is attached only when setContentView hands it to
                // the dialog.
                View inflate = reportsFragment.getLayoutInflater().inflate(R.layout.bottom_sheet_send_request_detail, null, false);
                // Lookups run in a fixed order and stop at the first null. The matching else then
                // records that view's id. For example, if the close button and costs row exist but
                // the datetime text is missing, i becomes i2, the datetime id.
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_close);
                if (materialButton != null) {
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_costs_row);
                    if (linearLayout != null) {
                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_datetime);
                        if (materialTextView != null) {
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_error);
                            // No else here: a missing error row leaves i at its preset value, the
                            // error row's id.
                            if (linearLayout2 != null) {
                                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_error_text);
                                if (materialTextView2 != null) {
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_loading);
                                    if (linearLayout3 != null) {
                                        MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_message);
                                        if (materialTextView3 != null) {
                                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_open_items);
                                            if (materialButton2 != null) {
                                                MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_refund_cost);
                                                if (materialTextView4 != null) {
                                                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_retry);
                                                    if (materialButton3 != null) {
                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_scroll);
                                                        if (nestedScrollView != null) {
                                                            MaterialTextView materialTextView5 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_send_cost);
                                                            if (materialTextView5 != null) {
                                                                MaterialTextView materialTextView6 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_send_id);
                                                                if (materialTextView6 != null) {
                                                                    MaterialTextView materialTextView7 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_sender);
                                                                    if (materialTextView7 != null) {
                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_stats);
                                                                        if (linearLayout4 != null) {
                                                                            MaterialTextView materialTextView8 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_stats_blacklist);
                                                                            if (materialTextView8 != null) {
                                                                                MaterialTextView materialTextView9 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_stats_delivered);
                                                                                if (materialTextView9 != null) {
                                                                                    MaterialTextView materialTextView10 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_stats_in_queue);
                                                                                    if (materialTextView10 != null) {
                                                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_stats_row1);
                                                                                        if (linearLayout5 != null) {
                                                                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_stats_row2);
                                                                                            if (linearLayout6 != null) {
                                                                                                MaterialTextView materialTextView11 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_stats_sent);
                                                                                                if (materialTextView11 != null) {
                                                                                                    MaterialTextView materialTextView12 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_stats_total);
                                                                                                    if (materialTextView12 != null) {
                                                                                                        MaterialTextView materialTextView13 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.send_request_detail_status);
                                                                                                        if (materialTextView13 != null) {
                                                                                                            // All 23 children were found. The binding wraps the
                                                                                                            // root followed by each child in lookup order.
                                                                                                            SupportTicketBinding supportTicketBinding = new SupportTicketBinding((LinearLayout) inflate, materialButton, linearLayout, materialTextView, linearLayout2, materialTextView2, linearLayout3, materialTextView3, materialButton2, materialTextView4, materialButton3, nestedScrollView, materialTextView5, materialTextView6, materialTextView7, linearLayout4, materialTextView8, materialTextView9, materialTextView10, linearLayout5, linearLayout6, materialTextView11, materialTextView12, materialTextView13);
                                                                                                            // The content is set before the listeners and the
                                                                                                            // fetch, so the views they touch already belong to
                                                                                                            // the dialog.
                                                                                                            bottomSheetDialog.setContentView((LinearLayout) inflate);
                                                                                                            // The retry button gets the binding, fragment, view
                                                                                                            // model, request id and dialog, with selector 0.
                                                                                                            materialButton3.setOnClickListener(new ActionClickListener(supportTicketBinding, reportsFragment, viewModel, j, bottomSheetDialog, 0));
                                                                                                            // The open-items button navigates through the
                                                                                                            // variant 1 callback and then closes the sheet.
                                                                                                            materialButton2.setOnClickListener(new RequestIdDismissListener(reportsDetailFunction, j, bottomSheetDialog));
                                                                                                            materialButton.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 0));
                                                                                                            // The fetch helper receives the same five objects as
                                                                                                            // the retry listener. It runs before show().
                                                                                                            AppHelpersKt.showLoadingAndFetch(supportTicketBinding, reportsFragment, viewModel, j, bottomSheetDialog);
                                                                                                            bottomSheetDialog.show();
                                                                                                            return unit;
                                                                                                        } else {
                                                                                                            i = i5;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = R.id.send_request_detail_stats_total;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.send_request_detail_stats_sent;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.send_request_detail_stats_row2;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.send_request_detail_stats_row1;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.send_request_detail_stats_in_queue;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.send_request_detail_stats_delivered;
                                                                                }
                                                                            } else {
                                                                                i = R.id.send_request_detail_stats_blacklist;
                                                                            }
                                                                        } else {
                                                                            i = R.id.send_request_detail_stats;
                                                                        }
                                                                    } else {
                                                                        i = R.id.send_request_detail_sender;
                                                                    }
                                                                } else {
                                                                    i = R.id.send_request_detail_send_id;
                                                                }
                                                            } else {
                                                                i = R.id.send_request_detail_send_cost;
                                                            }
                                                        } else {
                                                            i = R.id.send_request_detail_scroll;
                                                        }
                                                    } else {
                                                        i = R.id.send_request_detail_retry;
                                                    }
                                                } else {
                                                    i = R.id.send_request_detail_refund_cost;
                                                }
                                            } else {
                                                i = R.id.send_request_detail_open_items;
                                            }
                                        } else {
                                            i = R.id.send_request_detail_message;
                                        }
                                    } else {
                                        i = R.id.send_request_detail_loading;
                                    }
                                } else {
                                    i = R.id.send_request_detail_error_text;
                                }
                            }
                        } else {
                            i = i2;
                        }
                    } else {
                        i = i3;
                    }
                } else {
                    i = i4;
                }
                // The message is built from the resource name of the recorded id. With a missing
                // datetime view, it names the datetime id. The null return after it is reached
                // only if throwError returns.
                ErrorReporter.throwError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                return null;
            // Any variant other than 0: obj must be a non-null Long. It is passed as the
            // "sendRequestId" argument of the reports-to-items navigation action.
            default:
                Long l = (Long) obj;
                l.getClass();
                // The fragment's NavController is used, and no NavOptions are given for this
                // navigation.
                androidx.navigation.NavController findNavController = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
                findNavController.navigate(R.id.action_reportsFragment_to_sendRequestItemsFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("sendRequestId", l)}), null);
                return unit;
        }
    }
}
