/*
 * Holds a row's view binding, using its card as the item view, together with the listener passed
 * in from the adapter.
 */
package app.ui.listeners;

import app.ui.CardDetailsBinding;
import functions.Callback;

public final class SendRequestViewHolder extends recycler.BaseViewHolder {
    public final CardDetailsBinding binding;
    public final Callback callback;

    public SendRequestViewHolder(CardDetailsBinding binding, ReportsDetailFunction callback) {
        super(binding.card);
        this.binding = binding;
        this.callback = callback;
    }
}
