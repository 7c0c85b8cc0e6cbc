/*
 * View holder for a support option row whose item view is the DispatchHolder's primary card.
 */
package app.support;

import com.google.android.material.card.MaterialCardView;

import app.dispatch.DispatchHolder;
import recycler.BaseViewHolder;

public final class OptionViewHolder extends BaseViewHolder {
    public final DispatchHolder binding;

    public OptionViewHolder(DispatchHolder primary) {
        super((MaterialCardView) primary.primary);
        this.binding = primary;
    }
}
