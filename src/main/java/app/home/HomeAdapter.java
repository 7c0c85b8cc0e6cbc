/*
 * Binds the home dashboard items to a grid with two row kinds: a BalanceItem row showing a balance
 * or an SMS count with a charge button, and a MenuItem tile. getItemViewType maps each item to 1
 * or 2, and onCreateViewHolder inflates the matching layout and checks every required child view.
 * onBindViewHolder fills the views from the item and installs click listeners that reach the
 * actions given to the constructor. List comparisons go through DIFF_CALLBACK.
 */
package app.home;

import app.ui.LoginBinding;
import app.ui.ToolbarBinding;

import app.ui.listeners.ClickHandler;
import app.ui.listeners.ClickHandler2;
import app.ui.listeners.ItemDiffCallback;

import app.util.AppUtils;

import errors.ErrorReporter;

import text.StringUtils;

import kotlin.text.StringsKt;

import dashboard.BalanceItem;
import dashboard.DashboardItem;
import dashboard.MenuItem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import recycler.BaseViewHolder;
import recycler.DiffListAdapter;

public final class HomeAdapter extends DiffListAdapter {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(7);
    /** Columns of the home grid; the balance row spans them all (HomeSpanSizeLookup). */
    public static final int COLUMN_COUNT = 3;
    /**
     * Passed to each MenuTileViewHolder. The two suppliers below go to each BalanceViewHolder as
     * rowAction and chargeAction.
     */
    public final HomeActionHandler onTileClick;
    public final HomeActionSupplier onRowClick;
    public final HomeActionSupplier onChargeClick;

    public HomeAdapter(HomeActionHandler onTileClick, HomeActionSupplier onRowClick, HomeActionSupplier onChargeClick) {
        super(DIFF_CALLBACK);
        this.onTileClick = onTileClick;
        this.onRowClick = onRowClick;
        this.onChargeClick = onChargeClick;
    }

    @Override
    public final int getItemViewType(int position) {
        // Any other DashboardItem subtype goes to ErrorReporter.failNoBranch; the 0 after it is
        // returned only if that call returns.
        DashboardItem item = (DashboardItem) getItem(position);
        if (item instanceof BalanceItem) {
            return 1;
        }
        if (item instanceof MenuItem) {
            return 2;
        }
        ErrorReporter.failNoBranch();
        return 0;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        MenuTileViewHolder menuHolder;
        BalanceViewHolder balanceHolder;
        DashboardItem item = (DashboardItem) getItem(position);
        if (item instanceof BalanceItem) {
            balanceHolder = (BalanceViewHolder) holder;
            BalanceItem balance = (BalanceItem) item;
            String smsText = balance.smsText;
            LoginBinding binding = balanceHolder.binding;
            FrameLayout rootFrame = (FrameLayout) binding.root;
            MaterialTextView loadingText = (MaterialTextView) binding.loadingText;
            MaterialTextView currencyText = (MaterialTextView) binding.currencyText;
            MaterialTextView amountText = (MaterialTextView) binding.amountText;
            LinearLayoutCompat amountRow = (LinearLayoutCompat) binding.amountRow;
            MaterialButton chargeButton = binding.chargeButton;
            Context context = rootFrame.getContext();
            ((MaterialTextView) binding.sectionTitle).setText(context.getString(R.string.home_balance_title));
            boolean isLoading = balance.isLoading;
            // The SMS view is used only when the item is not loading, isSms is on and smsText is
            // non-blank. HomeActionSupplier kind 1 flips isSms when the row is clicked.
            boolean hasSmsText = !isLoading && balance.isSms && smsText != null && !StringUtils.isBlank(smsText);
            if (hasSmsText) {
                String smsTextValue = smsText;
                // Trimmed text that parses as a Long is shown through AppUtils.formatLong;
                // anything else is shown raw. Example: " 1200 " trims to 1200 and is formatted,
                // while "12 SMS" gives null and is shown unchanged.
                Long smsCount = StringsKt.toLongOrNull(StringUtils.trim(smsTextValue).toString());
                amountText.setText(smsCount != null ? AppUtils.formatLong(smsCount) : smsTextValue);
                int smsUnitRes = R.string.home_balance_sms_unit;
                currencyText.setText(smsUnitRes);
            } else {
                // In the amount view, text and currency come straight from the item, including
                // during loading when the card is hidden.
                amountText.setText(balance.amount);
                currencyText.setText(balance.currency);
            }


            // 0 is View.VISIBLE and 8 is View.GONE, so the loading text shows only while loading.
            int visibility = isLoading ? 0 : 8;
            loadingText.setVisibility(visibility);
            String loadingDesc = context.getString(R.string.home_loading);
            loadingText.setContentDescription(loadingDesc);



            // The opposite of the loading text, so exactly one of the two is visible at a time.
            int amountCardVisibility = isLoading ? 8 : 0;
            ((LinearLayoutCompat) binding.card).setVisibility(amountCardVisibility);

            // The charge button is disabled while loading.
            chargeButton.setEnabled(!isLoading);
            String chargeDesc = context.getString(R.string.home_charge_content_description);
            chargeButton.setContentDescription(chargeDesc);
            chargeButton.setOnClickListener(new ClickHandler(10, balanceHolder));


            // isSms is not part of this test, so the row stays clickable in both views and a click
            // can switch back.
            boolean clickable = !isLoading && smsText != null && !StringUtils.isBlank(smsText);
            amountRow.setClickable(clickable);
            amountRow.setFocusable(clickable);
            // A new listener is set on every bind because it captures this bind's clickable flag.
            amountRow.setOnClickListener(new BalanceRowClickListener(clickable, balanceHolder));
            return;
        }
        if (item instanceof MenuItem) {
            menuHolder = (MenuTileViewHolder) holder;
            MenuItem menu = (MenuItem) item;
            ToolbarBinding binding = menuHolder.binding;
            MaterialCardView tileCard = (MaterialCardView) binding.tileCard;
            ImageView tileIcon = (ImageView) binding.tileIcon;
            MaterialTextView tileTitle = (MaterialTextView) binding.tileTitle;
            Context context = tileCard.getContext();
            int titleRes = menu.titleRes;
            tileTitle.setText(titleRes);
            // Selection is what lets a marquee-ellipsized title scroll.
            tileTitle.setSelected(true);
            int iconRes = menu.iconRes;
            tileIcon.setImageResource(iconRes);
            // Every tile icon is tinted with md_primary, replacing the drawable's own colors.
            ColorStateList tint = ColorStateList.valueOf(context.getColor(R.color.md_primary));
            tileIcon.setImageTintList(tint);
            // The card's accessibility description repeats the title string.
            String tileContentDesc = context.getString(titleRes);
            tileCard.setContentDescription(tileContentDesc);
            tileCard.setOnClickListener(new ClickHandler2(24, menuHolder, menu));
        }
        else {
            ErrorReporter.failNoBranch();
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than 1 builds a menu tile, which includes 2 from getItemViewType.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_home_balance, parent, false);
            // i always holds the id being looked up, so when a lookup returns null the message
            // below names the first missing view.
            int i = R.id.balance_amount;
            MaterialTextView amountText = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.balance_amount);
            if (amountText != null) {

                i = R.id.balance_amount_row;
                LinearLayoutCompat amountRow = (LinearLayoutCompat) AppUtils.findViewByIdRecursive(view, R.id.balance_amount_row);
                if (amountRow != null) {

                    i = R.id.balance_card;
                    LinearLayoutCompat card = (LinearLayoutCompat) AppUtils.findViewByIdRecursive(view, R.id.balance_card);
                    if (card != null) {

                        i = R.id.balance_charge_button;
                        MaterialButton chargeButton = (MaterialButton) AppUtils.findViewByIdRecursive(view, R.id.balance_charge_button);
                        if (chargeButton != null) {

                            i = R.id.balance_currency;
                            MaterialTextView currencyText = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.balance_currency);
                            if (currencyText != null) {


                                i = R.id.balance_loading_text;
                                MaterialTextView loadingText = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.balance_loading_text);
                                if (loadingText != null) {

                                    i = R.id.balance_section_title;
                                    MaterialTextView sectionTitle = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.balance_section_title);
                                    if (sectionTitle != null) {

                                        i = R.id.balance_wallet_icon;
                                        AppCompatImageView walletIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(view, R.id.balance_wallet_icon);
                                        if (walletIcon != null) {


                                            FrameLayout rootView = (FrameLayout) view;
                                            // The binding is built only after all eight lookups
                                            // succeed, and the root must be a FrameLayout.
                                            LoginBinding binding = new LoginBinding(rootView, amountText, amountRow, card, chargeButton, currencyText, loadingText, sectionTitle);
                                            HomeActionSupplier rowClick = onRowClick;
                                            HomeActionSupplier chargeClick = onChargeClick;
                                            return new BalanceViewHolder(binding, rowClick, chargeClick);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            String message = "Missing required view with ID: ";
            // getResourceName turns the id into its full resource name for the message. The null
            // return is reached only if ErrorReporter.fail returns.
            String resourceName = view.getResources().getResourceName(i);
            ErrorReporter.fail(message.concat(resourceName));
            return null;
        } else {
            View view = inflater.inflate(R.layout.item_home_menu_tile, parent, false);
            int i = R.id.menu_tile_icon;
            ImageView icon = (ImageView) AppUtils.findViewByIdRecursive(view, R.id.menu_tile_icon);
            if (icon != null) {
                i = R.id.menu_tile_title;
                MaterialTextView title = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.menu_tile_title);
                if (title != null) {
                    // The tile layout's root is the card itself, so this cast fails if the layout
                    // root is a different view type.
                    MaterialCardView tileCard = (MaterialCardView) view;
                    ToolbarBinding binding = new ToolbarBinding(tileCard, icon, title, 5);
                    HomeActionHandler tileClick = onTileClick;
                    return new MenuTileViewHolder(binding, tileClick);
                }
            }
            String message = "Missing required view with ID: ";
            String resourceName = view.getResources().getResourceName(i);
            ErrorReporter.fail(message.concat(resourceName));
            return null;
        }
    }
}
