/*
 * Holds one template row's binding together with the edit and delete handlers that its click
 * listeners call, and uses the binding's card root as the item view.
 */
package u3;

import a0.ChildJobGroup;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TemplateViewHolder extends ViewHolder {
    public final ChildJobGroup binding;
    public final Function1 onDeleteClick;
    public final Function1 onEditClick;

    public TemplateViewHolder(ChildJobGroup childJobGroup, TemplateActionHandler onEditClick, TemplateActionHandler onDeleteClick) {
        // The root is cast to MaterialCardView, which matches the card the adapter inflates.
        super((MaterialCardView) childJobGroup.root);
        this.binding = childJobGroup;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
    }
}
