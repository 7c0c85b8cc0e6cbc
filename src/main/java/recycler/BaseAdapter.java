package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter over BaseViewHolder rows, under the name the sheet adapters import. */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
