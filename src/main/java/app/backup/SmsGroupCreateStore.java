package app.backup;

import app.ui.GroupRowBinding;
import kotlinfunctions.Callback;
import recycler.BaseViewHolder;

/**
 * Row view holder. The binding root becomes the item view, and the three callbacks are invoked by
 * ActionClickListener.
 */
public final class SmsGroupCreateStore extends BaseViewHolder {
    public final GroupRowBinding binding;

    public final Callback addChannel;

    public final Callback editChannel;

    public final Callback removeChannel;

    public SmsGroupCreateStore(GroupRowBinding binding, MemberCallback addChannel, MemberCallback editChannel, MemberCallback removeChannel) { super(binding.root);this.binding=binding;this.addChannel=addChannel;this.editChannel=editChannel;this.removeChannel=removeChannel;}
}
