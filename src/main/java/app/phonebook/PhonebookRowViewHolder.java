package app.phonebook;

import com.google.android.material.card.MaterialCardView;

import app.job.ChildJobGroup;

import t1.k1_2;

/**
 * The item view is the binding's root card, and the binding is kept for later binds.
 */
public final class PhonebookRowViewHolder extends k1_2 {
    public final ChildJobGroup binding;

    public PhonebookRowViewHolder(ChildJobGroup childJobGroup) {
        super((MaterialCardView) childJobGroup.root);
        this.binding = childJobGroup;
    }
}
