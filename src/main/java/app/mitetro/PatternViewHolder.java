/*
 * Keeps a row's view binding and the adapter's four callbacks together, so the bind and click code
 * reach all of them through one object.
 */
package app.mitetro;

import com.google.android.material.card.MaterialCardView;

import binding.LbsDetailBinding;
import functions.Callback;
import kotlin.jvm.functions.Function0;
import recycler.BaseViewHolder;

/**
 * ViewHolder for one pattern row together with the row's callbacks.
 */
public final class PatternViewHolder extends BaseViewHolder {
    public final LbsDetailBinding vb;
    /**
     * Stored as the Callback and Function0 interfaces, while the constructor takes the concrete
     * FragmentActionHandler and FragmentFlagSupplier types.
     */
    public final Callback onSelect;
    public final Callback onEdit;
    public final Function0 isSelectVisible;
    public final Function0 isEditVisible;

    public PatternViewHolder(LbsDetailBinding vb, FragmentActionHandler onSelect, FragmentActionHandler onEdit,
            FragmentFlagSupplier isSelectVisible, FragmentFlagSupplier isEditVisible) {
        super((MaterialCardView) vb.root);
        this.vb = vb;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.isSelectVisible = isSelectVisible;
        this.isEditVisible = isEditVisible;
    }
}
