/*
 * Holds a card header binding in a recycler view holder whose item view is the binding's card.
 */
package app.auth2;

import recycler.BaseViewHolder;
import app.ui.CardHeaderBinding;

public final class BindingHolder extends BaseViewHolder {
    public final CardHeaderBinding binding;

    public BindingHolder(CardHeaderBinding cardHeaderBinding) {
        super(cardHeaderBinding.card);
        this.binding = cardHeaderBinding;
    }
}
