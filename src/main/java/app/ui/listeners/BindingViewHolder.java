package app.ui.listeners;

import app.ui.CardHeaderBinding;
import t1.k1_2;

/**
 * Keeps the whole binding so binding code reaches the header views without lookups. The card is
 * the item's root view.
 */
public final class BindingViewHolder extends k1_2 {
    public final CardHeaderBinding binding;

    public BindingViewHolder(CardHeaderBinding cardHeaderBinding) {
        super(cardHeaderBinding.card);
        this.binding = cardHeaderBinding;
    }
}
