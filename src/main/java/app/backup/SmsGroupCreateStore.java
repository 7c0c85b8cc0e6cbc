package app.backup;

import app.ui.GroupRowBinding;
import kotlin.jvm.functions.Function1;
import recycler.BaseViewHolder;

/**
 * Row view holder. The binding root becomes the item view, and the three callbacks are invoked by
 * ActionClickListener.
 */
public final class SmsGroupCreateStore extends BaseViewHolder {
    public final GroupRowBinding binding;

    public final Function1 addChannel;

    public final Function1 editChannel;

    public final Function1 removeChannel;

    public SmsGroupCreateStore(GroupRowBinding binding, Function1 onOpen, Function1 onSend, Function1 onSync) { super(binding.root);this.binding=binding;this.removeChannel=onOpen;this.addChannel=onSend;this.editChannel=onSync;}
}
