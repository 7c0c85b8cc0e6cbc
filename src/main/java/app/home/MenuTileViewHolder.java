/*
 * Holds a menu tile's binding and the callback HomeAdapter supplies for tiles, which is
 * HomeActionHandler kind 0. The tile card is the holder's root view.
 */
package app.home;

import app.ui.ToolbarBinding;

import com.google.android.material.card.MaterialCardView;

import functions.Callback;

import recycler.BaseViewHolder;

public final class MenuTileViewHolder extends BaseViewHolder {
    public final ToolbarBinding binding;
    public final Callback tileAction;

    public MenuTileViewHolder(ToolbarBinding binding, HomeActionHandler tileAction) {
        // binding.tileCard is read before the null check, so a null binding throws first.
        super((MaterialCardView) binding.tileCard);
        if (tileAction == null) {
            throw new NullPointerException("parameter tileAction is null");
        }
        this.binding = binding;
        this.tileAction = tileAction;
    }
}
