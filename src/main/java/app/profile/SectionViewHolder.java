/*
 * Keeps a section block's binding and the click callbacks. Its item view is the binding's
 * headerRow, which the adapter also reads for context and margins.
 */
package app.profile;

import android.widget.LinearLayout;

import app.ui.ToolbarBinding;
import app.ui.listeners.LambdaHandler;

import functions.Callback;

import recycler.BaseViewHolder;

/**
 * ViewHolder for {@link ToolbarBinding}.
 */
public final class SectionViewHolder extends BaseViewHolder {

    public final ToolbarBinding binding;
    public final Callback callbacks;

    public SectionViewHolder(ToolbarBinding binding, LambdaHandler callbacks) {

        super((LinearLayout) binding.headerRow);

        this.binding = binding;

        this.callbacks = callbacks;
    }


}
