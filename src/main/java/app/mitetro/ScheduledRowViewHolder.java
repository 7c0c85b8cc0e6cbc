/*
 * Holds a scheduled row's GroupRowBinding together with the adapter that created it. The base
 * holder gets the binding's root view, and binding code reaches the row's handlers through the
 * adapter.
 */
package app.mitetro;

import app.ui.GroupRowBinding;
import recycler.BaseViewHolder;

public final class ScheduledRowViewHolder extends BaseViewHolder {
    public final MiteTroScheduledAdapter adapter;
    public final GroupRowBinding binding;

    public ScheduledRowViewHolder(MiteTroScheduledAdapter adapter, GroupRowBinding binding2) {
        super(binding2.root);
        this.adapter = adapter;
        this.binding = binding2;
    }
}
