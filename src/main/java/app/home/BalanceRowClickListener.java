/*
 * Forwards a click on the balance amount row to the holder's rowAction, but only when the row was
 * bound as clickable.
 */
package app.home;

import android.view.View;

public final class BalanceRowClickListener implements View.OnClickListener {

    public final boolean enabled;
    public final BalanceViewHolder holder;

    public BalanceRowClickListener(boolean enabled, BalanceViewHolder holder) {
        this.enabled = enabled;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The flag is captured at bind time, and HomeAdapter installs a new listener on each bind.
        if (enabled) {
            holder.rowAction.invoke();
        }
    }
}
