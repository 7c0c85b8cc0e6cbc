package recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * A ListAdapter of untyped items whose rows are BaseViewHolders.
 */
public abstract class BaseListAdapter extends ListAdapter<Object, BaseViewHolder> {
    @SuppressWarnings("unchecked")
    public BaseListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
