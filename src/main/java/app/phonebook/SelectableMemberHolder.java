package app.phonebook;

import com.google.android.material.card.MaterialCardView;

import app.ui.listeners.LambdaHandler;

import t1.k1_2;

public final class SelectableMemberHolder extends k1_2 {

    public final a0.l_2 binding;
    public final r7.l_2 onItemSelect;

    public SelectableMemberHolder(a0.l_2 itemBinding, LambdaHandler lambdaHandler) {
        // The root view is the binding's e, cast to MaterialCardView; another root type fails this
        // cast.
        super((MaterialCardView) itemBinding.e);
        this.binding = itemBinding;
        this.onItemSelect = lambdaHandler;
    }
}
