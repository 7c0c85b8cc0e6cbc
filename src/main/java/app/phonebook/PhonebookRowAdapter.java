/*
 * RecyclerView list adapter for phonebook rows, with item diffing done by
 * PhonebookDiffCallback.GROUP_CALLBACK. onCreateViewHolder inflates item_phonebook_row, checks
 * that each required child view exists, and wraps them in an LbsDetailBinding inside a
 * ContactRowHolder. That holder carries the three callbacks and the selection-mode flag.
 * onBindViewHolder fills the title and record count and wires the row's buttons. Depending on the
 * holder's isSelectable, it shows either the send/manage actions or the pick button.
 */
package app.phonebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.LbsDetailBinding;

import app.util.AppUtils;

import errors.ErrorReporter;

import app.dashboard.ComposeActionHandler;
import contacts.PhonebookContactRow;
import app.ui.listeners.ClickHandler;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class PhonebookRowAdapter extends ListAdapter {
    /**
     * The callbacks and the mode are fixed at construction and handed unchanged to every holder
     * this adapter creates.
     */
    public final PhonebooksActionHandler onManageClick;
    public final PhonebooksActionHandler onPickClick;
    public final boolean isSelectionMode;
    public final PhonebooksActionHandler onSendClick;

    public PhonebookRowAdapter(PhonebooksActionHandler onSendClick, PhonebooksActionHandler onManageClick, PhonebooksActionHandler onPickClick, boolean isSelectionMode) {
        super(PhonebookDiffCallback.GROUP_CALLBACK);
        this.onSendClick = onSendClick;
        this.onManageClick = onManageClick;
        this.onPickClick = onPickClick;
        this.isSelectionMode = isSelectionMode;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        // Holders come from onCreateViewHolder below, so the cast to ContactRowHolder holds; list
        // items are PhonebookContactRow values.
        ContactRowHolder filterRow = (ContactRowHolder) baseViewHolder;
        Object item = getItem(position);
        PhonebookContactRow phonebookContactRow = (PhonebookContactRow) item;
        LbsDetailBinding lbsDetailBinding = filterRow.binding;
        MaterialCardView root = (MaterialCardView) lbsDetailBinding.root;
        MaterialButton material = (MaterialButton) lbsDetailBinding.pickButton;
        // Strings are resolved through the card's context. Text, listeners and visibility are all
        // reset on every bind, because a recycled holder still carries values from the row it
        // showed before. Send uses listener code 0 and manage uses code 1.
        Context context = root.getContext();
        ((MaterialTextView) lbsDetailBinding.titleText).setText(phonebookContactRow.title);
        ((MaterialTextView) lbsDetailBinding.recordsText).setText(context.getString(R.string.phonebook_records_format, AppUtils.formatIntWithSeparators(phonebookContactRow.recordCount)));
        ((MaterialButton) lbsDetailBinding.sendButton).setOnClickListener(new ContactActionClickListener(filterRow, phonebookContactRow, 0));
        ((MaterialButton) lbsDetailBinding.manageButton).setOnClickListener(new ContactActionClickListener(filterRow, phonebookContactRow, 1));
        ((LinearLayout) lbsDetailBinding.actionsLayout).setVisibility(!filterRow.isSelectable ? View.VISIBLE : View.GONE);
        // The actions layout and the pick button are mutually exclusive, so exactly one of them
        // is shown.
        material.setVisibility(filterRow.isSelectable ? View.VISIBLE : View.GONE);
        // A pick action exists only for selectable holders. Otherwise the button gets a null
        // listener, which clears any listener left from a previous row.
        ComposeActionHandler composeActionHandler = null;
        if (filterRow.isSelectable) {
            composeActionHandler = new ComposeActionHandler(2, filterRow, phonebookContactRow);
        }
        material.setOnClickListener(composeActionHandler != null ? new ClickHandler(4, composeActionHandler) : null);
        ((MaterialCardView) lbsDetailBinding.root).setOnClickListener(null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, because RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phonebook_row, parent, false);
        // missingId is updated before each lookup, so a null result leaves it naming the view that
        // was not found. Lookups run in a fixed order, and the first missing view stops the chain.
        int missingId = R.id.phonebook_row_actions_dual;
        LinearLayout actionsDual = (LinearLayout) AppUtils.findViewByIdRecursive(inflate, R.id.phonebook_row_actions_dual);
        if (actionsDual != null) {
            missingId = R.id.phonebook_row_attributes;
            MaterialTextView attrs = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.phonebook_row_attributes);
            if (attrs != null) {
                missingId = R.id.phonebook_row_id;
                MaterialTextView id_ = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.phonebook_row_id);
                if (id_ != null) {
                    missingId = R.id.phonebook_row_manage;
                    MaterialButton manage = (MaterialButton) AppUtils.findViewByIdRecursive(inflate, R.id.phonebook_row_manage);
                    if (manage != null) {
                        missingId = R.id.phonebook_row_pick;
                        MaterialButton pickFilter = (MaterialButton) AppUtils.findViewByIdRecursive(inflate, R.id.phonebook_row_pick);
                        if (pickFilter != null) {
                            missingId = R.id.phonebook_row_records;
                            MaterialTextView records = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.phonebook_row_records);
                            if (records != null) {
                                missingId = R.id.phonebook_row_send;
                                MaterialButton send = (MaterialButton) AppUtils.findViewByIdRecursive(inflate, R.id.phonebook_row_send);
                                if (send != null) {
                                    missingId = R.id.phonebook_row_title;
                                    MaterialTextView titleTv = (MaterialTextView) AppUtils.findViewByIdRecursive(inflate, R.id.phonebook_row_title);
                                    if (titleTv != null) {
                                        // Builds the binding from the root card and the found
                                        // views; the holder then receives this adapter's callbacks
                                        // and selection mode.
                                        LbsDetailBinding lbsDetailBinding = new LbsDetailBinding((MaterialCardView) inflate, actionsDual, manage, pickFilter, records, send, titleTv, 7);
                                        return new ContactRowHolder(lbsDetailBinding, this.onSendClick, this.onManageClick, this.onPickClick, this.isSelectionMode);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the message carries that
        // view's resource name.
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }
}
