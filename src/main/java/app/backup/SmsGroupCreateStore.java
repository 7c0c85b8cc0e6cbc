/*
 * Holds one group row's view binding and three click callbacks that ActionClickListener calls by
 * kind. The removeChannel callback wraps onOpen, addChannel wraps onSend and editChannel wraps
 * onSync, and each forwards to that function's invoke.
 */
package app.backup;

import app.ui.GroupRowBinding;
import kotlin.jvm.functions.Function1;
import kotlinfunctions.Callback;
import recycler.BaseViewHolder;

public final class SmsGroupCreateStore extends BaseViewHolder {
    public final GroupRowBinding binding;

    /** The same binding under the name the adapter's bind reads. */
    public final GroupRowBinding state;

    public final Callback addChannel;

    public final Callback editChannel;

    public final Callback removeChannel;

    public SmsGroupCreateStore(GroupRowBinding binding, Function1 onOpen, Function1 onSend, Function1 onSync) { super(binding.root);this.binding=binding;this.state=binding;this.removeChannel=onOpen::invoke;this.addChannel=onSend::invoke;this.editChannel=onSync::invoke;}
}
