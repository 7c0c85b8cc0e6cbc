/*
 * View holder for a selectable member row. Built on BaseViewHolder, it keeps the check-row binding
 * and the onItemSelect callback that receives the row's selection.
 */
package app.phonebook;


import app.ui.listeners.LambdaHandler;

import app.job.CheckRowBinding;
import recycler.BaseViewHolder;

public final class SelectableMemberHolder extends BaseViewHolder {

    public final CheckRowBinding binding;
    public final kotlin.jvm.functions.Function1 onItemSelect;

    public SelectableMemberHolder(CheckRowBinding itemBinding, LambdaHandler lambdaHandler) {
        // The root view is the binding's card.
        super(itemBinding.root);
        this.binding = itemBinding;
        this.onItemSelect = lambdaHandler;
    }
}
