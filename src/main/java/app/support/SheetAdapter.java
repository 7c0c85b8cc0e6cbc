/*
 * Recycler adapter for sheet lists in one of two layouts fixed at construction: mode 0 shows
 * support options as single-label cards, mode 1 shows register plans with title, badge,
 * description and price. The mode picks the view holder in onCreateViewHolder, the casts in
 * onBindViewHolder and the expected item type, so the list passed in must match it. Clicks on
 * either row type go through a ClickHandler2 built with the shared ComposeActionHandler and the
 * clicked item.
 */
package app.support;

import android.text.Spanned;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.auth2.BindingHolder;
import app.ui.CardHeaderBinding;
import functions.Callback;
import com.taldetor.sms.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.dashboard.ComposeActionHandler;
import errors.ErrorReporter;
import app.dispatch.DispatchHolder;
import app.ui.listeners.ClickHandler2;
import model.RegisterPlanOption;
import recycler.BaseAdapter;
import recycler.BaseViewHolder;
import text.StringUtils;
import app.util.AppUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SheetAdapter extends BaseAdapter {
    /**
     * Set to 0 or 1 by the constructor; every switch treats any non-zero value as the plan layout.
     */
    public final int mode;
    /**
     * Holds OptionItem objects in mode 0 and RegisterPlanOption objects in mode 1.
     */
    public final List items;
    public final Callback listener;

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (this.mode) {
            case 0:
                OptionViewHolder optionViewHolder = (OptionViewHolder) baseViewHolder;
                // The cast to ArrayList relies on the mode-0 constructor, which only accepts an
                // ArrayList.
                OptionItem optionItem = (OptionItem) ((ArrayList) this.items).get(i);
                ComposeActionHandler composeActionHandler = (ComposeActionHandler) this.listener;
                optionItem.getClass();
                composeActionHandler.getClass();
                DispatchHolder dispatchHolder = optionViewHolder.binding;
                ((MaterialTextView) dispatchHolder.secondary).setText(optionItem.label);
                final int i2 = 16;
                ((MaterialCardView) dispatchHolder.primary).setOnClickListener(new ClickHandler2(i2, composeActionHandler, optionItem));
                return;
            default:
                BindingHolder bindingHolder = (BindingHolder) baseViewHolder;
                final RegisterPlanOption registerPlanOption = (RegisterPlanOption) this.items.get(i);
                final ComposeActionHandler composeActionHandler2 = (ComposeActionHandler) this.listener;
                registerPlanOption.getClass();
                String description = registerPlanOption.description;
                composeActionHandler2.getClass();
                CardHeaderBinding cardHeaderBinding = bindingHolder.binding;
                TextView textView = cardHeaderBinding.valueText;
                MaterialTextView materialTextView = cardHeaderBinding.titleText;
                View view = cardHeaderBinding.v;
                Context context = view.getContext();
                context.getClass();
                int color = context.getColor(R.color.md_text_main);
                int color2 = context.getColor(R.color.md_register_plan_badge);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(registerPlanOption.title);
                // Bold and text colour cover the whole title. The spans are exclusive at both ends,
                // so text appended later does not inherit them.
                spannableStringBuilder.setSpan(new StyleSpan(1), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Badge example: title "Gold" (length 4) and badge "Top" give "Gold (Top)"; bold
                // and main colour cover 0..4, the badge colour covers 4..10 including the space
                // and parentheses.
                String str = registerPlanOption.badgeLabel;
                // A null or empty badge appends nothing, so the title keeps only its own spans.
                if (!StringUtils.isNullOrEmpty(str)) {
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append((CharSequence) " (").append((CharSequence) str).append((CharSequence) ")");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableStringBuilder);
                // GONE rather than INVISIBLE so a missing description takes no space in the card.
                if (!StringUtils.isNullOrEmpty(description)) {
                    materialTextView.setVisibility(View.VISIBLE);
                    materialTextView.setText(description);
                } else {
                    materialTextView.setVisibility(View.GONE);
                }
                TextView materialTextView2 = cardHeaderBinding.bodyText;
                Context context2 = view.getContext();
                context2.getClass();
                final int i3 = 18;
                // The price is grouped with the number format of the fa-IR locale before going
                // into the price template, so digits and separators follow that locale.
                String priceText = context2.getString(R.string.auth_register_plan_price_template, NumberFormat.getNumberInstance(new Locale("fa", "IR")).format(registerPlanOption.priceToman));
                priceText.getClass();
                materialTextView2.setText(priceText);
                // The whole card gets the click listener, built with the handler and this plan.
                view.setOnClickListener(new ClickHandler2(i3, composeActionHandler2, registerPlanOption));
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                // Inflated without attaching to the parent; the recycler view attaches it itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_support_option_sheet, viewGroup, false);
                MaterialTextView materialTextView = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.support_sheet_item_title);
                if (materialTextView != null) {
                    DispatchHolder dispatchHolder = new DispatchHolder(6, (MaterialCardView) inflate, materialTextView);
                    return new OptionViewHolder(dispatchHolder);
                }
                // A missing title view is reported with its resource name and the method returns
                // null instead of a holder.
                ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.support_sheet_item_title)));
                return null;
            default:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_register_plan_sheet, viewGroup, false);
                // i3 tracks the ID being looked up, so the report below names the first view that
                // was not found.
                int i3 = R.id.plan_sheet_item_description;
                MaterialTextView materialTextView2 = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate2, R.id.plan_sheet_item_description);
                if (materialTextView2 != null) {
                    i3 = R.id.plan_sheet_item_price;
                    MaterialTextView materialTextView3 = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate2, R.id.plan_sheet_item_price);
                    if (materialTextView3 != null) {
                        i3 = R.id.plan_sheet_item_title;
                        MaterialTextView materialTextView4 = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate2, R.id.plan_sheet_item_title);
                        if (materialTextView4 != null) {
                            // Built only when all three text views exist.
                            CardHeaderBinding cardHeaderBinding = new CardHeaderBinding((MaterialCardView) inflate2, materialTextView2, materialTextView3, materialTextView4);
                            return new BindingHolder(cardHeaderBinding);
                        }
                    }
                }
                // Reached when any lookup fails; e.g. a missing price view reports
                // plan_sheet_item_price, since the description lookup already succeeded.
                ErrorReporter.fail("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
                return null;
        }
    }

    /**
     * Chosen by overload resolution when the argument's static type is ArrayList, giving mode 0.
     */
    public SheetAdapter(ArrayList arrayList, ComposeActionHandler composeActionHandler) {
        this.mode = 0;
        this.items = arrayList;
        this.listener = composeActionHandler;
    }

    /**
     * Any other List argument selects mode 1; a null list throws NullPointerException.
     */
    public SheetAdapter(List list, ComposeActionHandler composeActionHandler) {
        this.mode = 1;
        list.getClass();
        this.items = list;
        this.listener = composeActionHandler;
    }

}
