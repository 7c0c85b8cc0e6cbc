package app.phonebook;

import com.google.android.material.card.MaterialCardView;

import l.j3_2;

import r7.l_2;

import t1.k1_2;

public final class ContactRowHolder extends k1_2 {

    public final j3_2 binding;
    public final l_2 onToggle;
    public final l_2 onEdit;
    public final l_2 onRemove;
    public final boolean isSelectable;

    /**
     * The three handlers become onToggle, onEdit and onRemove in argument order. isSelectable is
     * only stored here.
     */
    public ContactRowHolder(j3_2 itemBinding, PhonebooksActionHandler phonebooksActionHandler, PhonebooksActionHandler phonebooksActionHandler2, PhonebooksActionHandler phonebooksActionHandler3, boolean z) {
        super((MaterialCardView) itemBinding.e);
        this.binding = itemBinding;
        this.onToggle = phonebooksActionHandler;
        this.onEdit = phonebooksActionHandler2;
        this.onRemove = phonebooksActionHandler3;
        this.isSelectable = z;
    }
}
