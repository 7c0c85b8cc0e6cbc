/*
 * Holds the balance row's view binding and two actions: rowAction, which BalanceRowClickListener
 * runs on a row click, and chargeAction.
 */
package app.home;

import android.widget.FrameLayout;

import app.ui.LoginBinding;

import kotlin.jvm.functions.Function0;

import recycler.BaseViewHolder;

public final class BalanceViewHolder extends BaseViewHolder {
    public final LoginBinding binding;
    public final Function0 rowAction;
    public final Function0 chargeAction;

    public BalanceViewHolder(LoginBinding binding, HomeActionSupplier rowAction, HomeActionSupplier chargeAction) {
        // binding.root is read before the null checks, so a null binding fails here first. The
        // root must be a FrameLayout or the cast throws.
        super((FrameLayout) binding.root);
        if (rowAction == null) {
            throw new NullPointerException("parameter rowAction is null");
        }
        if (chargeAction == null) {
            throw new NullPointerException("parameter chargeAction is null");
        }
        this.binding = binding;
        this.rowAction = rowAction;
        this.chargeAction = chargeAction;
    }
}
