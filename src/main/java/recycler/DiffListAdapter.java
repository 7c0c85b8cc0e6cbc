/*
 * Routes every bind through onBindViewHolderWithPayloads. The payload overload is final, so
 * subclasses override that method to apply partial updates; if they don't, the default does the
 * plain full bind. An empty payloads list means a full rebind. submitItems hands the list to
 * ListAdapter, which compares it with the current list in the background.
 */
package recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

/**
 * A ListAdapter of untyped rows diffed with the given callback. Rows rebinding with a payload go
 * to onBindViewHolderWithPayloads, which by default binds the row in full.
 */
public abstract class DiffListAdapter extends ListAdapter<Object, BaseViewHolder> {
    public DiffListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    /** Hands the differ a new list; an equal list changes nothing. */
    public void submitItems(List items) {
        submitList(items);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolderWithPayloads(holder, position, payloads);
    }

    public void onBindViewHolderWithPayloads(BaseViewHolder holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }
}
