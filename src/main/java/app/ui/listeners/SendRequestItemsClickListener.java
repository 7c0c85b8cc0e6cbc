/*
 * Handles clicks on a send-request items screen, with the integer action chosen at construction
 * deciding the result: 0 pops the fragment's navigation back stack, 1 asks the view model to
 * reload, and any other value opens a bottom sheet for picking a status filter. The sheet reads
 * the current filter from the view model's state, builds one checkbox row per status option,
 * checks the row matching that filter and attaches per-row listeners that share one mutable flag.
 * Confirm passes the rows and a LambdaHandler bound to the fragment to an ActionClickHandler,
 * while cancel goes to a DialogDismissClickListener.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.reports.SendRequestItemsFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import errors.ErrorReporter;

public final class SendRequestItemsClickListener implements View.OnClickListener {

    /**
     * Fixed per instance, so one listener always does the same thing; every value other than 0 and
     * 1 falls to the filter sheet.
     */
    public final int action;
    public final SendRequestItemsFragment fragment;

    public SendRequestItemsClickListener(SendRequestItemsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {

            case 0: {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }

            case 1: {
                fragment.getViewModel().reload();
                return;
            }

            default: {
                // Shows the bottom sheet for filtering items by status
                String selectedStatus = null;
                // Only a FilteredContent state carries a status; any other state leaves
                // selectedStatus null, which later selects the "all" row.
                Object v = fragment.getViewModel().getStateFlow().getValue();
                if (v instanceof FilteredContent) {
                    selectedStatus = ((FilteredContent) v).statusFilter;
                }
                LambdaHandler onConfirm = new LambdaHandler(0, fragment);
                com.google.android.material.bottomsheet.BottomSheetDialog sheet = new com.google.android.material.bottomsheet.BottomSheetDialog(fragment.requireContext());
                View root = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_send_request_items_filter, null, false);
                // Each of the three required child views is checked in turn; if one is absent the
                // error is reported and the method returns before setContentView, so the sheet is
                // never shown.
                MaterialButton cancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.send_request_items_filter_cancel);
                if (cancel == null) {
                    ErrorReporter.report("Missing required view with ID: "
                            .concat(root.getResources().getResourceName(R.id.send_request_items_filter_cancel)));
                    return;
                }
                MaterialButton confirm = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.send_request_items_filter_confirm);
                if (confirm == null) {
                    ErrorReporter.report("Missing required view with ID: "
                            .concat(root.getResources().getResourceName(R.id.send_request_items_filter_confirm)));
                    return;
                }
                LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.send_request_items_filter_list);
                if (container == null) {
                    ErrorReporter.report("Missing required view with ID: "
                            .concat(root.getResources().getResourceName(R.id.send_request_items_filter_list)));
                    return;
                }
                // The cast needs the inflated layout's root to be a LinearLayout, or it throws
                // ClassCastException.
                sheet.setContentView((LinearLayout) root);
                Resources r = fragment.getResources();
                // One row per status option, the first one clears the filter
                container.removeAllViews();
                // Pair order sets row order on screen; the first pair's null key stands for no
                // filter, and the other keys are matched with equals against the stored status
                // string.
                List<kotlin.Pair> options = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                        new kotlin.Pair(null, R.string.reports_item_filter_all),
                        new kotlin.Pair("not-started", R.string.reports_item_row_status_not_started),
                        new kotlin.Pair("in-queue", R.string.reports_item_row_status_in_queue),
                        new kotlin.Pair("sent", R.string.reports_item_row_status_sent),
                        new kotlin.Pair("send-failure", R.string.reports_item_row_status_send_failure),
                        new kotlin.Pair("delivered", R.string.reports_item_row_status_delivered),
                        new kotlin.Pair("delivery-failure", R.string.reports_item_row_status_delivery_failure),
                        new kotlin.Pair("system-error", R.string.reports_item_row_status_system_error),
                        new kotlin.Pair("blacklist", R.string.reports_item_row_status_blacklist)});
                Context boldContext = fragment.requireContext();
                // A restricted context yields a null typeface, and passing null to setTypeface
                // uses the default font.
                Typeface bold = boldContext.isRestricted() ? null
                        : androidx.core.content.res.ResourcesCompat.getFont(boldContext, R.font.vazirmatn_bold);
                Context mediumContext = fragment.requireContext();
                Typeface medium = mediumContext.isRestricted() ? null
                        : androidx.core.content.res.ResourcesCompat.getFont(mediumContext, R.font.vazirmatn_medium);
                // Half of each value is used below: rowPad splits into equal top and bottom
                // padding (16 px gives 8 and 8), and pad halves into the label's end margin.
                int pad = r.getDimensionPixelSize(R.dimen.home_page_horizontal_padding);
                int rowPad = r.getDimensionPixelSize(R.dimen.ticket_row_card_padding);

                TypedValue tv = new TypedValue();
                // Passing true resolves the attribute through references, so tv.resourceId is a
                // drawable id usable as each row's background.
                fragment.requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
                final ArrayList<RowUi> rows = new ArrayList<>();
                for (kotlin.Pair opt : options) {
                    String key = (String) opt.getFirst();
                    int labelRes = ((Number) opt.getSecond()).intValue();
                    MaterialCheckBox cb = new MaterialCheckBox(fragment.requireContext());
                    MaterialTextView tv2 = new MaterialTextView(fragment.requireContext());
                    tv2.setText(fragment.getString(labelRes));
                    tv2.setTextColor(fragment.requireContext().getColor(R.color.md_text_main));
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tv2.setTypeface(medium);
                    tv2.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout row = new LinearLayout(fragment.requireContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    // With RTL direction the first child, the label, sits on the right and the
                    // checkbox, added second, on the left.
                    row.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    row.setPadding(0, rowPad / 2, 0, rowPad / 2);
                    row.setBackgroundResource(tv.resourceId);
                    // Zero width with weight 1 lets the label take all width the checkbox leaves.
                    LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f);
                    tvLp.setMarginEnd(pad / 2);
                    row.addView(tv2, tvLp);
                    row.addView(cb, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    container.addView(row, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Each RowUi keeps the row, checkbox, label and key together so later steps
                    // can check rows and read keys without searching the layout.
                    rows.add(new RowUi(row, cb, tv2, key));
                }

                // One shared BooleanRef instance is handed to every row's listener, so a change to
                // its element is seen by all of them.
                kotlin.jvm.internal.Ref.BooleanRef suppress = new kotlin.jvm.internal.Ref.BooleanRef();
                String initial = selectedStatus;
                // A stored status that matches no row falls back to "all"
                boolean ok = false;
                for (RowUi row : rows) {
                    String k = row.key;
                    if (k == null &&
                            initial == null || (k != null &&
                            k.equals(initial))) {
                        ok = true;
                        break;
                    }
                }
                if (!ok) {
                    initial = null;
                }

                // The flag is true while the initial checks are set and false again before any
                // listener is attached, so each listener starts with it false.
                suppress.element = true;
                for (RowUi row : rows) {
                    String k = row.key;
                    // Keys are distinct and initial is either null or a key found above, so
                    // exactly one row ends up checked.
                    row.checkBox.setChecked((k == null && initial == null)
                            || (k != null && k.equals(initial)));
                }
                suppress.element = false;
                for (RowUi row : rows) {
                    // Each listener gets the shared flag, the full row list, its own row and both
                    // typefaces.
                    row.checkBox.setOnCheckedChangeListener(new SingleChoiceCheckListener(suppress, rows, row, bold, medium));
                    row.row.setOnClickListener(new ClickHandler(0, row));
                }

                // Confirm receives the same rows list, so it sees whatever check states the user
                // has set when pressed.
                confirm.setOnClickListener(
                        new ActionClickHandler(rows, onConfirm, sheet, 0));
                cancel.setOnClickListener(
                        new DialogDismissClickListener(sheet, 1));
                // Shown only after every row and button listener is attached.
                sheet.show();

                return;
            }


        }
    }
}
