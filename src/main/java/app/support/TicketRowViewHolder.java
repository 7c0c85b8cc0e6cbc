/*
 * Recycler view holder for a ticket row: the binding's card is the item view, and the
 * LambdaHandler, stored as a Callback, must be non-null or the constructor throws
 * NullPointerException.
 */
package app.support;

import app.ui.CardDetailsBinding;
import functions.Callback;
import app.ui.listeners.LambdaHandler;
import recycler.BaseViewHolder;

public final class TicketRowViewHolder extends BaseViewHolder {
    public final CardDetailsBinding binding;
    public final Callback listener;

    public TicketRowViewHolder(CardDetailsBinding cardDetailsBinding, LambdaHandler lambdaHandler) {
        super(cardDetailsBinding.card);
        lambdaHandler.getClass();
        this.binding = cardDetailsBinding;
        this.listener = lambdaHandler;
    }
}
