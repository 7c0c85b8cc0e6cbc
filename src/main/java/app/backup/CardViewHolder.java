/*
 * Holds the inflated member-row binding so the draft rows of MixedRowAdapter can reach its views.
 */
package app.backup;

import com.google.android.material.card.MaterialCardView;

import recycler.BaseViewHolder;

public final class CardViewHolder extends BaseViewHolder {

    public final a0.ChildJobGroup binding;

    public CardViewHolder(a0.ChildJobGroup binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
