/*
 * Row view holder keeping the ContainerBinding of one inbox message card, whose root card becomes
 * the item view.
 */
package app.inbox2;

import app.ui.ContainerBinding;

import com.google.android.material.card.MaterialCardView;

import recycler.BaseViewHolder;

public final class InboxMessageViewHolder extends BaseViewHolder {
    public final ContainerBinding binding;

    public InboxMessageViewHolder(ContainerBinding containerBinding) {
        super((MaterialCardView) containerBinding.root);
        this.binding = containerBinding;
    }
}
