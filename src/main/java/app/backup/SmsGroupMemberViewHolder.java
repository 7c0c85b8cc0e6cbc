/*
 * RecyclerView holder for one member row. It gives the binding's root card to the base holder and
 * keeps the binding so the row's views can be reached later.
 */
package app.backup;

import com.google.android.material.card.MaterialCardView;

import recycler.BaseViewHolder;
import a0.ChildJobGroup;

public final class SmsGroupMemberViewHolder extends BaseViewHolder {
    public final ChildJobGroup binding;

    public SmsGroupMemberViewHolder(ChildJobGroup binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
