/*
 * Row holder that keeps a card binding and a one-argument callback, passing the binding's card to
 * the base holder as the row view.
 */
package app.lbs;

import androidx.annotation.NonNull;

import recyclerview.BaseViewHolder;
import app.ui.CardHeaderBinding;
import app.ui.listeners.LambdaHandler;
import kotlin.jvm.functions.Function1;

public final class ListViewHolder extends BaseViewHolder {
    @NonNull
    public final Function1 listener;
    @NonNull public final CardHeaderBinding binding;

    public ListViewHolder(@NonNull CardHeaderBinding binding, @NonNull LambdaHandler listener) {
        super(binding.card);
        this.binding = binding;
        this.listener = listener;
    }
}
