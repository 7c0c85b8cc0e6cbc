package recyclerview;

import androidx.recyclerview.widget.DiffUtil;

/** RecyclerView's DiffUtil.ItemCallback under the name the LBS list's diff callback extends. */
public abstract class DiffItemCallback<T> extends DiffUtil.ItemCallback<T> {
}
