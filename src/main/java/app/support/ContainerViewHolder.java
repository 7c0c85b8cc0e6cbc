/*
 * Wraps a ContainerBinding in a recycler view holder whose item view is the binding's container
 * FrameLayout, keeping the LambdaHandler as a Callback listener.
 */
package app.support;

import android.widget.FrameLayout;

import app.ui.ContainerBinding;
import functions.Callback;
import app.ui.listeners.LambdaHandler;
import recycler.BaseViewHolder;

public final class ContainerViewHolder extends BaseViewHolder {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int DEFAULT_TYPE;
    public final ContainerBinding binding;
    public final Callback listener;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * A null handler throws NullPointerException before any field is set.
     */
    public ContainerViewHolder(ContainerBinding containerBinding, LambdaHandler lambdaHandler) {
        super((FrameLayout) containerBinding.container);
        lambdaHandler.getClass();
        this.binding = containerBinding;
        this.listener = lambdaHandler;
    }
}
