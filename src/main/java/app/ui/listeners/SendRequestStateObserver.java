/*
 * Applies states emitted from a flow to the bound fragment's views, with kind choosing between two
 * behaviours. Kind 0 switches the screen between its initial, content and error layouts, and fills
 * the adapter, the empty label and the filter button from content states. Any other kind hands the
 * emitted String, a layout from the binding and 0 to c_2.u.
 */
package app.ui.listeners;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.reports.SendRequestItemsFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import errors.ErrorReporter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.ui.MotionSpecHolder;

import java.util.List;

/** Collector that applies emitted values to the views of the bound fragment. */
public final class SendRequestStateObserver implements FlowCollector {

    /**
     * Kind 0 expects FilteredListState values and any other kind String values; a mismatch throws
     * ClassCastException inside emit.
     */
    public final int kind;
    public final SendRequestItemsFragment fragment;

    /**
     * Unlike the constructor of the other listeners here, the fragment comes first and kind
     * second.
     */
    public SendRequestStateObserver(SendRequestItemsFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // emit never suspends: every branch finishes synchronously and the continuation is not
        // used.
        switch (this.kind) {
            case 0: {
                FilteredListState state = (FilteredListState) value;
                SendRequestItemsFragment f = this.fragment;
                // The initial state is recognised by equality with the singleton INSTANCE, not by
                // instanceof, and shows only the state container.
                if (Intrinsics.areEqual(state, SendRequestInitialState.INSTANCE)) {
                    MotionSpecHolder binding = f.binding;
                    binding.stateContainer.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.GONE);
                    binding.loadingMoreIndicator.setVisibility(View.GONE);
                } else if (state instanceof FilteredContent) {
                    MotionSpecHolder binding = f.binding;
                    binding.stateContainer.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);

                    MotionSpecHolder binding2 = f.binding;
                    SwipeRefreshLayout swipe = (SwipeRefreshLayout) binding2.refreshLayout;

                    FilteredContent content = (FilteredContent) state;
                    List items = content.items;
                    boolean refreshing = content.isRefreshing;

                    // The swipe spinner mirrors isRefreshing directly.
                    swipe.setRefreshing(refreshing);

                    MotionSpecHolder binding3 = f.binding;
                    LinearProgressIndicator indicator = (LinearProgressIndicator) binding3.loadingMoreIndicator;
                    boolean loading = content.isLoadingMore;
                    // The load-more bar shows only while loading more and not refreshing; for
                    // example, isLoadingMore true with isRefreshing true hides it, so the spinner
                    // and the bar never appear together.
                    indicator.setVisibility(loading && !refreshing ? View.VISIBLE : View.GONE);

                    // Emptiness is read from the same list handed to the adapter, so the empty
                    // label matches what was submitted.
                    f.itemsAdapter.submitItems(items);

                    MotionSpecHolder binding4 = f.binding;
                    MaterialTextView emptyView = (MaterialTextView) binding4.emptyView;
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

                    MotionSpecHolder binding5 = f.binding;
                    MaterialButton filterBtn = (MaterialButton) binding5.filterButton;
                    // The filter button label depends only on whether statusFilter is non-null.
                    if (content.statusFilter != null) {
                        filterBtn.setText(f.getString(R.string.reports_item_filter_active));
                    } else {
                        filterBtn.setText(f.getString(R.string.reports_item_filter_action));
                    }
                } else if (state instanceof FilteredError) {
                    MotionSpecHolder binding = f.binding;
                    binding.stateContainer.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.VISIBLE);
                    binding.loadingMoreIndicator.setVisibility(View.GONE);

                    // The error text is taken directly from the state's message.
                    MotionSpecHolder binding2 = f.binding;
                    ((MaterialTextView) binding2.errorText).setText(((FilteredError) state).message);
                } else {
                    // Any other state type is reported and yields null instead of Unit.
                    ErrorReporter.report();
                    return null;
                }
                return Unit.INSTANCE;
            }
            default: {
                // The value is cast to String, so a non-String emission throws ClassCastException
                // here.
                androidx.datastore.preferences.protobuf.c_2.u(
                        ((ConstraintLayout) this.fragment.binding.xSpring), (String) value, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
