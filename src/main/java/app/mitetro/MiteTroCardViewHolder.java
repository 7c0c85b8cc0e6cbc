/*
 * View holder for one log card that keeps the owning adapter and the row binding together for
 * later binding.
 */
package app.mitetro;

import recycler.BaseViewHolder;

import app.ui.LoginBinding;
import com.google.android.material.card.MaterialCardView;

public final class MiteTroCardViewHolder extends BaseViewHolder {
    public final MiteTroLogAdapter owner;
    public final LoginBinding binding;
    /** The same adapter under the name the row binding reads. */
    public final MiteTroLogAdapter adapter;

    public MiteTroCardViewHolder(MiteTroLogAdapter adapter, LoginBinding binding) {
        // The binding's root must be a MaterialCardView, or this cast throws ClassCastException.
        super((MaterialCardView) binding.root);
        this.owner = adapter;
        this.adapter = adapter;
        this.binding = binding;
    }
}
