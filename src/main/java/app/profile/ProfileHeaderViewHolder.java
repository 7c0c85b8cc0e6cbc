/*
 * Keeps the header card's binding and the profile action callback together; the adapter fills the
 * texts and passes this holder into the plan view's click handler.
 */
package app.profile;

import app.ui.CardHeaderBinding;

import functions.Function0;

import recycler.BaseViewHolder;

/**
 * ViewHolder for {@link CardHeaderBinding}.
 */
public final class ProfileHeaderViewHolder extends BaseViewHolder {

    public final CardHeaderBinding binding;
    public final Function0 listener;

    public ProfileHeaderViewHolder(CardHeaderBinding binding, ProfileActionsCallback listener) {

        super(binding.root);

        this.binding = binding;

        this.listener = listener;
    }

}
