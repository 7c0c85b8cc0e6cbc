/*
 * Collects two flows for the reports screen and applies each emitted value to the fragment's
 * views. Kind 0 receives list screen states and switches which of the error container, refresh
 * layout and content layout is visible, feeding the adapter with content rows. Any other kind
 * receives strings and hands them, with the root view, to another call.
 */
package app.ui.listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldetor.sms.ui.reports.ReportsFragment;

import java.util.List;

import errors.ErrorReporter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReportsStateObserver implements FlowCollector {

    /**
     * 0 means the value is a screen state; any other value means it is a String message.
     */
    public final int        kind;
    public final ReportsFragment fragment;

    public ReportsStateObserver(ReportsFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch(this.kind) {
            case 0: {
                ListState screenState = (ListState)value;
                // The initial state is matched by equality with the shared
                // ReportInitialState.initial instance rather than by type.
                boolean isInitial = Intrinsics.areEqual(screenState, ReportInitialState.initial);
                ReportsFragment fragment = this.fragment;
                if (isInitial) {
                    // In the initial state only the error container is shown; the list, content
                    // layout and progress bar are hidden.
                    fragment.binding.errorContainer.setVisibility(View.VISIBLE);
                    fragment.binding.refreshLayout.setVisibility(View.GONE);
                    fragment.binding.contentLayout.setVisibility(View.GONE);
                    fragment.binding.progressBar.setVisibility(View.GONE);
                }
                else if (screenState instanceof Content) {
                    fragment.binding.errorContainer.setVisibility(View.GONE);
                    fragment.binding.contentLayout.setVisibility(View.GONE);
                    fragment.binding.refreshLayout.setVisibility(View.VISIBLE);
                    SwipeRefreshLayout refreshLayout = fragment.binding.refreshLayout;
                    Content content = (Content)screenState;
                    List items = content.items;
                    boolean isRefreshing = content.isRefreshing;
                    // Pull-to-refresh spinner mirrors isRefreshing.
                    refreshLayout.setRefreshing(isRefreshing);
                    // The bottom progress bar shows only for a load-more without a refresh, so the
                    // two indicators never appear together: loading more and refreshing gives the
                    // spinner alone.
                    fragment.binding.progressBar.setVisibility(content.isLoadingMore && !isRefreshing ? View.VISIBLE : View.GONE);
                    fragment.adapter.submitList(items);
                    // The title view is shown only when the list is empty.
                    fragment.binding.titleView.setVisibility(!items.isEmpty() ? View.GONE : View.VISIBLE);
                }
                else {
                    // Any state that is neither initial, content nor error is reported as
                    // unreachable, and emit returns null instead of Unit.
                    if (!(screenState instanceof ErrorState)) {
                        ErrorReporter.reportUnreachable();
                        return null;
                    }

                    fragment.binding.errorContainer.setVisibility(View.GONE);
                    fragment.binding.refreshLayout.setVisibility(View.GONE);
                    fragment.binding.contentLayout.setVisibility(View.VISIBLE);
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    // The error state shows the content layout and puts the state's message in the
                    // subtitle view.
                    fragment.binding.subtitleView.setText(((ErrorState)screenState).message);
                }

                return Unit.INSTANCE;
            }
            default: {
                // A non-String value here throws ClassCastException.
                String message = (String)value;
                androidx.datastore.preferences.protobuf.c_2.u(this.fragment.binding.root, message, 0);
                return Unit.INSTANCE;
            }
        }
    }

}
