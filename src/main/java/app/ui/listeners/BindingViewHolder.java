/*
 * Keeps a card header binding with a RecyclerView holder whose item view is that binding's card.
 */
package app.ui.listeners;

import app.ui.CardHeaderBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final CardHeaderBinding binding;

    public BindingViewHolder(CardHeaderBinding cardHeaderBinding) {
        super(cardHeaderBinding.card);
        this.binding = cardHeaderBinding;
    }
}
