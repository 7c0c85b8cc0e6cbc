/*
 * Holds one contact row's inflated binding, with its card as the item view, plus the selection
 * callback that CheckedChangeHandler calls with the row's PhoneContact.
 */
package app.contacts;

import app.ui.listeners.LambdaHandler;

import bindings.ItemLbsCreateContactBinding;

import com.google.android.material.card.MaterialCardView;

import functions.Callback;

import recycler.BaseViewHolder;

public final class ContactViewHolder extends BaseViewHolder {
    public final ItemLbsCreateContactBinding binding;
    public final Callback onSelect;

    public ContactViewHolder(ItemLbsCreateContactBinding binding, LambdaHandler onSelect) {
        super((MaterialCardView) binding.card);
        this.binding = binding;
        this.onSelect = onSelect;
    }
}
