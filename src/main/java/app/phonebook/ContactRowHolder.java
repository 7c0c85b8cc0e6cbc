/*
 * RecyclerView view holder for a contact row. It keeps the row's binding, three per-row callbacks
 * for toggle, edit and remove, and a flag saying whether the row can be selected. All of these are
 * fixed at construction.
 */
package app.phonebook;

import com.google.android.material.card.MaterialCardView;

import app.binding.LbsDetailBinding;

import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactRowHolder extends RecyclerView.ViewHolder {

    public final LbsDetailBinding binding;
    public final Function1 onToggle;
    public final Function1 onEdit;
    public final Function1 onRemove;
    /**
     * Set once per holder. A holder cannot switch between selectable and non-selectable use.
     */
    public final boolean isSelectable;

    public ContactRowHolder(LbsDetailBinding itemBinding, PhonebooksActionHandler phonebooksActionHandler, PhonebooksActionHandler phonebooksActionHandler2, PhonebooksActionHandler phonebooksActionHandler3, boolean z) {
        // The binding's root view becomes this holder's itemView, which RecyclerView reuses
        // between rows.
        super(itemBinding.root);
        this.binding = itemBinding;
        this.onToggle = phonebooksActionHandler;
        this.onEdit = phonebooksActionHandler2;
        this.onRemove = phonebooksActionHandler3;
        this.isSelectable = z;
    }
}
