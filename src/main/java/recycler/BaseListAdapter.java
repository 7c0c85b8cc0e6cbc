/*
 * Adds nothing to DiffListAdapter: the diff callback is passed up unchanged and decides row
 * identity and contents.
 */
package recycler;

import androidx.recyclerview.widget.DiffUtil;

/**
 * The untyped-row list adapter (DiffListAdapter) under the name the call-thanks adapters import.
 */
public abstract class BaseListAdapter extends DiffListAdapter {
    public BaseListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
