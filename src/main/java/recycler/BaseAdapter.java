package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter over the app's BaseViewHolder, under the name the support sheet adapter extends. */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
