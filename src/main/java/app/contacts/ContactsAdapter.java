/*
 * Binds ContactItem rows, each a PhoneContact plus its selected flag, into contact cards. List
 * updates go through the diff-based base adapter, and every created holder shares the adapter's
 * one selection callback.
 */
package app.contacts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.listeners.ClickHandler2;
import app.ui.listeners.ItemDiffCallback;
import app.ui.listeners.LambdaHandler;

import bindings.ItemLbsCreateContactBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import contact.PhoneContact;

import app.util.AppUtils;

import recycler.BaseViewHolder;
import recycler.DiffListAdapter;

public final class ContactsAdapter extends DiffListAdapter {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(2);
    public final LambdaHandler onSelect;

    public ContactsAdapter(LambdaHandler onSelect) {
        super(DIFF_CALLBACK);
        this.onSelect = onSelect;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        ContactViewHolder holder1 = (ContactViewHolder) holder;
        ContactItem row = (ContactItem) this.getItem(position);
        PhoneContact contact = row.contact;
        // The name is shown as stored, while the number's digits are shown through toPersianDigits
        // without changing the contact's own string.
        ItemLbsCreateContactBinding binding = holder1.binding;
        ((MaterialTextView) binding.name).setText(contact.displayName);
        ((MaterialTextView) binding.phone).setText(AppUtils.toPersianDigits(contact.phoneNumber));
        MaterialCheckBox checkBox = (MaterialCheckBox) binding.checkbox;
        // The listener is cleared before setChecked so that a recycled holder's previous listener
        // does not report this programmatic state change as a user selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(row.selected);
        // The new listener is attached only after the state is set, so only later user taps reach
        // onSelect with this row's contact.
        checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(holder1, contact, 0));
        ((MaterialCardView) binding.card).setOnClickListener(new ClickHandler2(3, holder1, contact));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLbsCreateContactBinding binding = ItemLbsCreateContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ContactViewHolder(binding, this.onSelect);
    }
}
