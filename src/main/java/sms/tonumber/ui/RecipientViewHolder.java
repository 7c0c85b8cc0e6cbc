/*
 * Row holder that keeps the binding for later use; the binding's root must be a MaterialCardView,
 * or the constructor's cast throws.
 */
package sms.tonumber.ui;

import com.google.android.material.card.MaterialCardView;

import a0.ChildJobGroup;

import recycler.BaseViewHolder;

public final class RecipientViewHolder extends BaseViewHolder {
    public final ChildJobGroup binding;

    public RecipientViewHolder(ChildJobGroup childJobGroup) {
        super((MaterialCardView) childJobGroup.root);
        this.binding = childJobGroup;
    }
}
