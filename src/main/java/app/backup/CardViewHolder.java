package app.backup;

import com.google.android.material.card.MaterialCardView;

import t1.k1_2;

/**
 * binding.e must be a MaterialCardView, or the cast in the constructor fails.
 */
public final class CardViewHolder extends k1_2 {

    public final a0.l_2 binding;

    public CardViewHolder(a0.l_2 binding) {
        super((MaterialCardView) binding.e);
        this.binding = binding;
    }
}
