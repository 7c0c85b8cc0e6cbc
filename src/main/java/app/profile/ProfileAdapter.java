/*
 * Drives the profile screen's list of rows: a header, section blocks and a logout card.
 * getItemViewType maps each row class to 0, 1 or 2, onCreateViewHolder inflates the matching
 * layout and checks its child views, and onBindViewHolder fills the holder for the row at that
 * position. Section blocks build their menu rows by hand on each bind. The logout card's busy look
 * follows the shared isLoggingOut flag, which a payload-only rebind carrying DIFF_MARKER can
 * refresh without a full bind.
 */
package app.profile;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.CardHeaderBinding;
import app.ui.RequestBuilder;
import app.ui.ToolbarBinding;
import app.ui.listeners.ClickHandler2;
import app.ui.listeners.ItemDiffCallback;
import app.ui.listeners.LambdaHandler;

import com.taldetor.sms.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import errors.ErrorReporter;

import recycler.BaseViewHolder;
import recycler.DiffListAdapter;
import android.view.ViewGroup.MarginLayoutParams;

import views.ViewLookup;

/**
 * Adapter for the user profile screen.
 */
public final class ProfileAdapter extends DiffListAdapter {

    /**
     * Handed to the section and logout holders for their clicks.
     */
    public final LambdaHandler callbacks;
    /**
     * Handed to the header holder.
     */
    public final ProfileActionsCallback listener;

    /**
     * Read on every logout bind and payload rebind. Assigning it redraws nothing by itself; the
     * logout row must be rebound.
     */
    public boolean isLoggingOut;

    public ProfileAdapter(LambdaHandler callbacks, ProfileActionsCallback listener) {

        // DIFF_CALLBACK is a static field, so it is already set when the constructor passes it up.
        super(DIFF_CALLBACK);

        this.callbacks = callbacks;

        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        ProfileRow row =
                (ProfileRow) getItem(position);

        // These numbers must match the cases in onCreateViewHolder: 0 is the header, 1 the
        // section, and 2 falls to its default branch, the logout card.
        if (row instanceof HeaderRow) return 0;
        if (row instanceof SectionRow) return 1;
        if (row instanceof LogoutRow) return 2;

        // A row of any other class is reported, and 0 is returned if reporting returns.
        ErrorReporter.noWhenBranchMatched();

        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater =
                LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case 0: {

                // Inflating with attachToRoot false applies the parent's layout params without
                // adding the view yet.
                View view =
                        inflater.inflate(R.layout.item_profile_header, parent, false);

                // missingId always names the next child to look up, so when a lookup returns null
                // the failure message names the first absent view. For example, a found mobile
                // view but no name view reports profile_header_name.
                int missingId = R.id.profile_header_mobile;

                MaterialTextView mobile =
                        (MaterialTextView) ViewLookup.findChildViewById(view, R.id.profile_header_mobile);

                if (mobile != null) {

                    missingId = R.id.profile_header_name;

                    MaterialTextView name =
                            (MaterialTextView) ViewLookup.findChildViewById(view, R.id.profile_header_name);

                    if (name != null) {

                        missingId = R.id.profile_header_plan;

                        MaterialTextView plan =
                                (MaterialTextView) ViewLookup.findChildViewById(view, R.id.profile_header_plan);

                        if (plan != null) {

                            // The root is cast to MaterialCardView, so the layout's root must be a
                            // card.
                            CardHeaderBinding headerBinding =
                                    new CardHeaderBinding((MaterialCardView) view, mobile, plan, name);

                            return new ProfileHeaderViewHolder(
                                    headerBinding,
                                    listener
                            );
                        }
                    }
                }

                // getResourceName turns the id into its full resource name for the message.
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

                return null;
            }

            case 1: {

                View view =
                        inflater.inflate(R.layout.item_profile_section_block, parent, false);

                // Same missing-id scheme as the header branch: rows is checked before title.
                int missingId = R.id.profile_section_rows;

                LinearLayout rows =
                        (LinearLayout) ViewLookup.findChildViewById(view, R.id.profile_section_rows);

                if (rows != null) {

                    missingId = R.id.profile_section_title;

                    MaterialTextView title =
                            (MaterialTextView) ViewLookup.findChildViewById(view, R.id.profile_section_title);

                    if (title != null) {

                        ToolbarBinding sectionBinding =
                                new ToolbarBinding((LinearLayout) view, rows, title, 6);

                        return new SectionViewHolder(
                                sectionBinding,
                                callbacks
                        );
                    }
                }

                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

                return null;
            }

            default: {

                View view =
                        inflater.inflate(R.layout.item_profile_logout_card, parent, false);

                // Four children are checked in order: icon, progress, row root and title.
                // missingId moves on only after each one is found.
                int missingId = R.id.profile_logout_icon;

                AppCompatImageView icon =
                        (AppCompatImageView) ViewLookup.findChildViewById(view, R.id.profile_logout_icon);

                if (icon != null) {

                    missingId = R.id.profile_logout_progress;

                    CircularProgressIndicator progress =
                            (CircularProgressIndicator) ViewLookup.findChildViewById(view, R.id.profile_logout_progress);

                    if (progress != null) {

                        missingId = R.id.profile_logout_row_root;

                        LinearLayout rowRoot =
                                (LinearLayout) ViewLookup.findChildViewById(view, R.id.profile_logout_row_root);

                        if (rowRoot != null) {

                            missingId = R.id.profile_logout_title;

                            MaterialTextView title =
                                    (MaterialTextView) ViewLookup.findChildViewById(view, R.id.profile_logout_title);

                            if (title != null) {

                                // The generic binding's fields are filled by hand: method holds
                                // the card root, headers the icon, body the progress, values the
                                // clickable row and chain the title. This is the layout
                                // LogoutViewHolder.setLoading reads.
                                RequestBuilder logoutBinding = new RequestBuilder(0);

                                logoutBinding.method = (MaterialCardView) view;
                                logoutBinding.headers = icon;
                                logoutBinding.body = progress;
                                logoutBinding.values = rowRoot;
                                logoutBinding.chain = title;

                                return new LogoutViewHolder(
                                        logoutBinding,
                                        callbacks
                                );
                            }
                        }
                    }
                }

                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

                return null;
            }
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder built for that row's view type,
     * so the two methods must stay paired.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        ProfileRow row =
                (ProfileRow) getItem(position);

        if (row instanceof HeaderRow) {

            ProfileHeaderViewHolder header =
                    (ProfileHeaderViewHolder) holder;

            HeaderRow item =
                    (HeaderRow) row;

            CardHeaderBinding binding = header.binding;

            // The display name, mobile and plan title go into the binding's three text views.
            binding.footerView.setText(item.displayName);
            binding.closeButton.setText(item.mobile);
            binding.bodyView.setText(item.planTitle);

            boolean isGuest = item.isGuest;

            // The listener first: setting it makes the view clickable, and only a guest's plan is.
            binding.bodyView.setOnClickListener(new ClickHandler2(26, item, header));

            binding.bodyView.setClickable(isGuest);
            // Focusability follows the same flag, so keyboard and accessibility focus skip a
            // non-guest's plan.
            binding.bodyView.setFocusable(isGuest);

            return;
        }

        if (row instanceof SectionRow) {

            SectionViewHolder section =
                    (SectionViewHolder) holder;

            SectionRow item =
                    (SectionRow) row;

            List items =
                    item.rows;

            ToolbarBinding binding = section.binding;

            // The section root supplies the context for resources, colors and inflating the menu
            // rows.
            Context context =
                    ((LinearLayout) binding.headerRow).getContext();

            int gap;
            // A First section gets the gap that follows the header, and a Following section gets
            // the gap between sections. Any other placement is reported, and the bind stops before
            // touching any views.
            switch (item.placement) {
                case First:
                    gap = context.getResources()
                            .getDimensionPixelSize(R.dimen.profile_section_gap_after_header);
                    break;
                case Following:
                    gap = context.getResources()
                            .getDimensionPixelSize(R.dimen.profile_section_gap_between);
                    break;
                default:
                    ErrorReporter.noWhenBranchMatched();
                    return;
            }

            ViewGroup.LayoutParams lp =
                    ((LinearLayout) binding.headerRow).getLayoutParams();

            // This assumes the parent supplies MarginLayoutParams. The margin is rewritten on every
            // bind because a reused holder may have held a section with the other placement.
            MarginLayoutParams mlp = (MarginLayoutParams) lp;

            mlp.topMargin = gap;

            ((MaterialTextView) binding.titleView).setText(item.titleRes);

            LinearLayout container =
                    (LinearLayout) binding.toolbar;

            // Clearing first matters because holders are reused; without it, rows from the
            // previous bind would stay above the new ones.
            container.removeAllViews();

            LayoutInflater inflater =
                    LayoutInflater.from(context);

            // Divider height and color are looked up once per bind, outside the loop.
            int dividerHeight =
                    context.getResources().getDimensionPixelSize(R.dimen.profile_menu_divider);

            int dividerColor =
                    context.getColor(R.color.md_divider);

            // Each entry in item.rows must be a ProfileMenuRow, or the cast throws.
            for (int index = 0; index < items.size(); index++) {

                ProfileMenuRow rowItem =
                        (ProfileMenuRow) items.get(index);

                View rowView =
                        inflater.inflate(R.layout.item_profile_menu_row_inner, container, false);

                // missingId starts at the chevron and changes only in the branch where a later
                // lookup fails, so it names the first absent child: chevron, then icon, then
                // title.
                int missingId = R.id.profile_inner_chevron;

                AppCompatImageView chevron =
                        (AppCompatImageView) ViewLookup.findChildViewById(rowView, R.id.profile_inner_chevron);

                if (chevron != null) {

                    AppCompatImageView icon =
                            (AppCompatImageView) ViewLookup.findChildViewById(rowView, R.id.profile_inner_icon);

                    if (icon != null) {

                        MaterialTextView title =
                                (MaterialTextView) ViewLookup.findChildViewById(rowView, R.id.profile_inner_title);

                        if (title != null) {

                            LinearLayout rowRoot =
                                    (LinearLayout) rowView;

                            title.setText(rowItem.titleRes);

                            icon.setImageResource(rowItem.iconRes);

                            // Icon tint and title color are set in code, so every row looks the
                            // same whatever colors the drawable or layout carry.
                            icon.setImageTintList(
                                    ColorStateList.valueOf(
                                            context.getColor(R.color.md_text_muted)
                                    )
                            );

                            title.setTextColor(
                                    context.getColor(R.color.md_text_main)
                            );

                            chevron.setVisibility(View.VISIBLE);

                            // The content description gives accessibility services the row's title
                            // as text.
                            rowRoot.setContentDescription(context.getString(rowItem.titleRes));

                            // Each inner row gets its own click handler, built from this holder
                            // and its row item.
                            rowRoot.setOnClickListener(new ClickHandler2(28, section, rowItem));

                            container.addView(rowRoot);

                            // A divider goes after every row but the last, so n rows give n - 1
                            // dividers. Three rows lay out as row, divider, row, divider, row.
                            if (index < items.size() - 1) {

                                View divider =
                                        new View(context);

                                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        dividerHeight
                                );

                                divider.setLayoutParams(dividerParams);

                                divider.setBackgroundColor(dividerColor);

                                container.addView(divider);
                            }

                            // Skips the failure report below once the row has been added.
                            continue;
                        }

                        missingId = R.id.profile_inner_title;
                    } else {

                        missingId = R.id.profile_inner_icon;
                    }
                }

                // A row whose layout lacks a child stops the loop, so the later rows of this
                // section are not added.
                ErrorReporter.fail("Missing required view with ID: ".concat(rowView.getResources().getResourceName(missingId)));

                return;
            }

            return;
        }

        if (row instanceof LogoutRow) {

            LogoutViewHolder logout =
                    (LogoutViewHolder) holder;

            LogoutRow item =
                    (LogoutRow) row;

            // The holder shows the adapter-wide flag, not a value stored in the LogoutRow.
            boolean loading =
                    isLoggingOut;

            RequestBuilder binding = logout.binding;

            Context context =
                    ((MaterialCardView) binding.method).getContext();

            ViewGroup.LayoutParams lp =
                    ((MaterialCardView) binding.method).getLayoutParams();

            // As in the section branch, the parent must supply MarginLayoutParams. Both margins
            // are set again on every bind.
            MarginLayoutParams mlp = (MarginLayoutParams) lp;

            mlp.topMargin =
                    context.getResources().getDimensionPixelSize(R.dimen.profile_logout_block_margin_top);

            mlp.bottomMargin =
                    context.getResources().getDimensionPixelSize(R.dimen.profile_logout_block_margin_bottom);

            // item.row supplies the logout card's title and icon; it is the same row type used
            // inside sections.
            ProfileMenuRow rowItem = item.row;

            ((MaterialTextView) binding.chain).setText(rowItem.titleRes);

            ((AppCompatImageView) binding.headers).setImageResource(rowItem.iconRes);

            LinearLayout rowRoot =
                    (LinearLayout) binding.values;

            rowRoot.setContentDescription(context.getString(rowItem.titleRes));

            // This handler gets the logout holder and the row item.
            rowRoot.setOnClickListener(new ClickHandler2(27, logout, rowItem));

            // Called last, so the busy look overrides the default state after the card is filled.
            logout.setLoading(loading);

            return;
        }

        // Reached only by a row of an unknown class, which is reported.
        ErrorReporter.noWhenBranchMatched();
    }

    @Override
    public void onBindViewHolderWithPayloads(BaseViewHolder holder, int position, List payloads) {

        // Logout loading uses a payload-only update; other row types fall back to full bind.
        if (!payloads.isEmpty()) {

            // Only a logout holder whose payloads include DIFF_MARKER skips the full bind. Any
            // other payload, or an empty list, falls through.
            if (holder instanceof LogoutViewHolder) {

                LogoutViewHolder logout =
                        (LogoutViewHolder) holder;

                // contains uses equals, which for a plain Object is identity, so only this exact
                // DIFF_MARKER instance matches.
                if (payloads.contains(DIFF_MARKER)) {

                    logout.setLoading(isLoggingOut);

                    return;
                }
            }
        }

        onBindViewHolder(holder, position);
    }

    /**
     * A unique identity token; nothing else compares equal to it.
     */
    public static final Object DIFF_MARKER =
            new Object();

    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(9);
}
