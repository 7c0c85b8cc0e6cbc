/*
 * Row holder that keeps a ChildJobGroup binding and uses that binding's root view as the item
 * view, so bound code reaches child views through the binding field.
 */
package app.phonebook;


import app.job.ChildJobGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class PhonebookRowViewHolder extends RecyclerView.ViewHolder {
    public final ChildJobGroup binding;

    public PhonebookRowViewHolder(ChildJobGroup childJobGroup) {
        super(childJobGroup.root);
        this.binding = childJobGroup;
    }
}
