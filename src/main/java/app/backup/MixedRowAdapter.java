/*
 * One ListAdapter class serves six lists, chosen by the constructor. Each constructor fixes type,
 * the diff callback and the listener, and onCreateViewHolder and onBindViewHolder switch on type
 * to build and fill the matching holder. Types 0 (member drafts), 1 (group members) and 5
 * (recipients) share the same member-row inflation. Type 2 shows map search suggestions, 3 shows
 * selectable phonebook contacts with a checkbox, and 4 shows phonebook contacts with a delete
 * button. The listener is stored as a plain function and cast back to the constructor's type where
 * it is used.
 */
package app.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.taldetor.sms.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;
import java.util.Locale;

import app.contacts.CheckedChangeHandler;
import contacts.Contact;
import app.lbs.DiffCallback;
import app.lbs.LbsSearchSuggestion;
import app.lbs.ListViewHolder;
import app.phonebook.PhonebookDiffCallbacks;
import app.job.CheckRowBinding;
import app.job.ChildJobGroup;
import app.phonebook.PhonebookRowListener;
import app.phonebook.PhonebookRowViewHolder;
import app.phonebook.SelectableMemberHolder;
import app.ui.CardHeaderBinding;
import app.ui.listeners.ClickHandler2;
import app.ui.listeners.LambdaHandler;
import app.util.AppUtils;
import errors.ErrorReporter;
import sms.group.SmsGroupMember;
import sms.tonumber.ui.ContactItem;
import sms.tonumber.ui.RecipientDiffCallback;
import sms.tonumber.ui.RecipientViewHolder;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class MixedRowAdapter extends ListAdapter {

    /**
     * Each bind case casts the holder built by the same case of onCreateViewHolder and the item
     * type its diff callback expects. A mismatch between them fails with ClassCastException on the
     * first bind.
     */
    public final int type;
    public final kotlin.jvm.functions.Function1 listener;

    public MixedRowAdapter(LambdaHandler lambdaHandler) {
        super(ItemComparator.memberDraftComparator);
        this.type = 0;
        this.listener = lambdaHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        switch (this.type) {
            case 0:
                CardViewHolder cardViewHolder = (CardViewHolder) baseViewHolder;
                MemberDraft memberDraft = (MemberDraft) getItem(i);
                LambdaHandler lambdaHandler = (LambdaHandler) this.listener;
                // The mobile is shown with Persian digits. The remove button gets a fresh
                // ClickHandler2 on every bind, so a recycled row reports the draft it now shows.
                a0.ChildJobGroup draftBinding = cardViewHolder.binding;
                ((MaterialTextView) draftBinding.nameText).setText(memberDraft.name);
                ((MaterialTextView) draftBinding.mobileText).setText(AppUtils.toPersianDigits(memberDraft.mobile));
                ((ImageButton) draftBinding.removeButton).setOnClickListener(new ClickHandler2(4, lambdaHandler, memberDraft));
                break;
            case 1:
                SmsGroupMemberViewHolder smsGroupMemberViewHolder = (SmsGroupMemberViewHolder) baseViewHolder;
                SmsGroupMember smsGroupMember = (SmsGroupMember) getItem(i);
                SmsGroupManageCallback smsGroupManageCallback = (SmsGroupManageCallback) this.listener;
                // Bound the same way as drafts, but the remove action goes to the
                // SmsGroupManageCallback with the saved member.
                a0.ChildJobGroup memberBinding = smsGroupMemberViewHolder.binding;
                ((MaterialTextView) memberBinding.nameText).setText(smsGroupMember.name);
                ((MaterialTextView) memberBinding.mobileText).setText(AppUtils.toPersianDigits(smsGroupMember.mobile));
                ((ImageButton) memberBinding.removeButton).setOnClickListener(new ClickHandler2(6, smsGroupManageCallback, smsGroupMember));
                break;
            case 2:
                ListViewHolder listViewHolder = (ListViewHolder) baseViewHolder;
                LbsSearchSuggestion lbsSearchSuggestion = (LbsSearchSuggestion) getItem(i);
                View view = listViewHolder.itemView;
                CardHeaderBinding cardHeaderBinding = listViewHolder.binding;
                String title = lbsSearchSuggestion.title;
                // A blank title or blank address falls back to the same unknown-result string.
                if (kotlin.text.StringsKt.isBlank(title)) {
                    title = view.getContext().getString(R.string.lbs_search_result_unknown);
                }
                cardHeaderBinding.footerView.setText(title);
                String address = lbsSearchSuggestion.address;
                if (kotlin.text.StringsKt.isBlank(address)) {
                    address = view.getContext().getString(R.string.lbs_search_result_unknown);
                }
                cardHeaderBinding.titleView.setText(address);
                // Coordinates are formatted to five decimals with Locale.US before digit
                // conversion, so the decimal point stays a dot whatever the device locale; e.g.
                // 35.6891234 becomes 35.68912, then Persian digits.
                Object[] metaArgs = {AppUtils.toPersianDigits(String.format(Locale.US, "%.5f", Arrays.copyOf(new Object[]{Double.valueOf(lbsSearchSuggestion.latitude)}, 1))), AppUtils.toPersianDigits(String.format(Locale.US, "%.5f", Arrays.copyOf(new Object[]{Double.valueOf(lbsSearchSuggestion.longitude)}, 1)))};
                cardHeaderBinding.bodyView.setText(view.getContext().getString(R.string.lbs_search_result_meta, metaArgs));
                cardHeaderBinding.card.setOnClickListener(new ClickHandler2(7, listViewHolder, lbsSearchSuggestion));
                break;
            case 3:
                SelectableMemberHolder selectableMemberHolder = (SelectableMemberHolder) baseViewHolder;
                app.phonebook.ContactItem phonebookContactUi = (app.phonebook.ContactItem) getItem(i);
                CheckRowBinding selectableBinding = selectableMemberHolder.binding;
                MaterialCheckBox materialCheckBox = selectableBinding.checkBox;
                Context context = selectableBinding.root.getContext();
                Contact contact = phonebookContactUi.contact;
                MaterialTextView materialTextView = selectableBinding.nameText;
                String name = contact.name;
                // Null and blank names both end at the unknown-name string; a blank name is first
                // turned into null so one fallback covers it.
                if (name != null) {
                    if (kotlin.text.StringsKt.isBlank(name)) {
                        name = null;
                    }
                    if (name == null) {
                        name = context.getString(R.string.sms_to_number_name_unknown);
                    }
                } else {
                    name = context.getString(R.string.sms_to_number_name_unknown);
                }
                materialTextView.setText(name);
                selectableBinding.phoneText.setText(AppUtils.toPersianDigits(contact.phone));
                // The old listener is cleared before setChecked. Otherwise restoring the checked
                // state of a recycled row would fire the listener attached for the previous
                // contact.
                materialCheckBox.setOnCheckedChangeListener(null);
                materialCheckBox.setChecked(phonebookContactUi.isSelected);
                materialCheckBox.setOnCheckedChangeListener(new CheckedChangeHandler(selectableMemberHolder, contact, 1));
                // Tapping anywhere on the row also goes through the holder with the contact, not
                // just the checkbox.
                selectableBinding.root.setOnClickListener(new ClickHandler2(10, selectableMemberHolder, contact));
                break;
            case 4:
                PhonebookRowViewHolder phonebookRowViewHolder = (PhonebookRowViewHolder) baseViewHolder;
                Contact rowContact = (Contact) getItem(i);
                PhonebookRowListener phonebookRowListener = (PhonebookRowListener) this.listener;
                ChildJobGroup rowBinding = phonebookRowViewHolder.binding;
                Context rowContext = rowBinding.root.getContext();
                MaterialTextView nameView = rowBinding.nameText;
                String contactName = rowContact.name;
                // Uses the same null-or-blank name fallback as the selectable rows.
                if (contactName != null) {
                    if (kotlin.text.StringsKt.isBlank(contactName)) {
                        contactName = null;
                    }
                    if (contactName == null) {
                        contactName = rowContext.getString(R.string.sms_to_number_name_unknown);
                    }
                } else {
                    contactName = rowContext.getString(R.string.sms_to_number_name_unknown);
                }
                nameView.setText(contactName);
                rowBinding.phoneText.setText(AppUtils.toPersianDigits(rowContact.phone));
                // Delete goes to the PhonebookRowListener given to the constructor, together with
                // the bound contact.
                rowBinding.deleteButton.setOnClickListener(new ClickHandler2(11, phonebookRowListener, rowContact));
                break;
            default:
                RecipientViewHolder recipientViewHolder = (RecipientViewHolder) baseViewHolder;
                ContactItem contactItem = (ContactItem) getItem(i);
                LambdaHandler recipientHandler = (LambdaHandler) this.listener;
                a0.ChildJobGroup recipientBinding = recipientViewHolder.binding;
                Context recipientContext = ((MaterialCardView) recipientBinding.root).getContext();
                String recipientName = contactItem.name;
                // Recipients follow the same null-or-blank fallback as contacts.
                if (recipientName != null) {
                    if (kotlin.text.StringsKt.isBlank(recipientName)) {
                        recipientName = null;
                    }
                    if (recipientName == null) {
                        recipientName = recipientContext.getString(R.string.sms_to_number_name_unknown);
                    }
                } else {
                    recipientName = recipientContext.getString(R.string.sms_to_number_name_unknown);
                }
                ((MaterialTextView) recipientBinding.nameText).setText(recipientName);
                ((MaterialTextView) recipientBinding.mobileText).setText(AppUtils.toPersianDigits(contactItem.mobile));
                ((ImageButton) recipientBinding.removeButton).setOnClickListener(new ClickHandler2(12, recipientHandler, contactItem));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                a0.ChildJobGroup draftBinding = a0.ChildJobGroup.inflateMemberRow(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new CardViewHolder(draftBinding);
            case 1:
                a0.ChildJobGroup memberBinding = a0.ChildJobGroup.inflateMemberRow(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new SmsGroupMemberViewHolder(memberBinding);
            case 2:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lbs_map_search_row, viewGroup, false);
                // missingId tracks the view being looked up, so the error names the first required
                // view not found. The lookups run in the order address, meta, title.
                int missingId = R.id.lbs_map_search_row_address;
                MaterialTextView materialTextView = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.lbs_map_search_row_address);
                if (materialTextView != null) {
                    missingId = R.id.lbs_map_search_row_meta;
                    MaterialTextView materialTextView2 = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.lbs_map_search_row_meta);
                    if (materialTextView2 != null) {
                        missingId = R.id.lbs_map_search_row_title;
                        MaterialTextView materialTextView3 = (MaterialTextView) AppUtils.findViewByIdRecursive(view, R.id.lbs_map_search_row_title);
                        if (materialTextView3 != null) {
                            // The listener goes to the holder here instead of being read during
                            // bind.
                            return new ListViewHolder(new CardHeaderBinding((MaterialCardView) view, materialTextView, materialTextView2, materialTextView3), (LambdaHandler) this.listener);
                        }
                    }
                }
                ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            case 3:
                CheckRowBinding selectableBinding = CheckRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                // As with type 2, the listener is handed to the holder at creation.
                return new SelectableMemberHolder(selectableBinding, (LambdaHandler) this.listener);
            case 4:
                ChildJobGroup rowBinding = ChildJobGroup.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new PhonebookRowViewHolder(rowBinding);
            default:
                a0.ChildJobGroup recipientBinding = a0.ChildJobGroup.inflateMemberRow(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new RecipientViewHolder(recipientBinding);
        }
    }

    // The second parameter only selects the overload.
    public MixedRowAdapter(LambdaHandler lambdaHandler, int marker) {
        // Recipient rows are diffed by RecipientDiffCallback.
        super(RecipientDiffCallback.instance);
        this.type = 5;
        this.listener = lambdaHandler;
    }

    public MixedRowAdapter(SmsGroupManageCallback smsGroupManageCallback) {
        // Group members are diffed through the shared memberComparator, which matches rows by id.
        super(ItemComparator.memberComparator);
        this.type = 1;
        this.listener = smsGroupManageCallback;
    }

    // The second parameter only selects the overload.
    public MixedRowAdapter(LambdaHandler lambdaHandler, char marker) {
        super(PhonebookDiffCallbacks.CONTACT_CALLBACK);
        this.type = 3;
        this.listener = lambdaHandler;
    }

    public MixedRowAdapter(PhonebookRowListener phonebookRowListener) {
        super(PhonebookDiffCallbacks.SELECTION_CALLBACK);
        this.type = 4;
        this.listener = phonebookRowListener;
    }

    // The second parameter only selects the overload.
    public MixedRowAdapter(LambdaHandler lambdaHandler, byte marker) {
        super(DiffCallback.instance);
        this.type = 2;
        this.listener = lambdaHandler;
    }

    /** The manage-group members (type 1), under the name its collector calls. */
    public final void submitMembers(java.util.List members) {
        // Only forwards to submitList, so the diff runs with the callback chosen by the
        // constructor.
        submitList(members);
    }
}
