/*
 * Flow collectors bound to the inbox fragment, with the id given at construction selecting the
 * behaviour. Id 0 receives InboxUiState values and sets the visibility of the error container,
 * refresh layout, content layout and progress bar, along with the refresh spinner, adapter list
 * and empty-list title, to match the state. Any other id receives strings and passes each, with
 * the screen's root view, to a helper. Every emission reads the fragment's binding afresh and
 * fails at its getClass check if binding is null, so collection must only run while the views
 * exist.
 */
package app.inbox2;

import android.view.View;
import errors.ErrorReporter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.flow.FlowCollector;
import app.ui.ListScreenBinding;

import com.taldetor.sms.ui.inbox.InboxFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InboxStateCollector implements FlowCollector {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InboxFragment f$0;

    public /* synthetic */ InboxStateCollector(InboxFragment inboxFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = inboxFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                InboxUiState inboxUiState = (InboxUiState) obj;
                // Each branch sets all four containers, so nothing from a previous state stays
                // visible.
                if (Intrinsics.areEqual(inboxUiState, LoadingState.INSTANCE)) {
                    // LoadingState shows only errorContainer and hides refreshLayout,
                    // contentLayout and progressBar.
                    ListScreenBinding listScreenBinding = this.f$0.binding;
                    // Each getClass call only checks that the binding is non-null before it is
                    // used.
                    listScreenBinding.getClass();
                    listScreenBinding.errorContainer.setVisibility(View.VISIBLE);
                    ListScreenBinding listScreenBinding2 = this.f$0.binding;
                    listScreenBinding2.getClass();
                    listScreenBinding2.refreshLayout.setVisibility(View.GONE);
                    ListScreenBinding listScreenBinding3 = this.f$0.binding;
                    listScreenBinding3.getClass();
                    listScreenBinding3.contentLayout.setVisibility(View.GONE);
                    ListScreenBinding listScreenBinding4 = this.f$0.binding;
                    listScreenBinding4.getClass();
                    listScreenBinding4.progressBar.setVisibility(View.GONE);
                } else if (inboxUiState instanceof ContentState) {
                    // For content, refreshLayout is the only container left visible, and its
                    // spinner mirrors isRefreshing.
                    ListScreenBinding listScreenBinding5 = this.f$0.binding;
                    listScreenBinding5.getClass();
                    listScreenBinding5.errorContainer.setVisibility(View.GONE);
                    ListScreenBinding listScreenBinding6 = this.f$0.binding;
                    listScreenBinding6.getClass();
                    listScreenBinding6.contentLayout.setVisibility(View.GONE);
                    ListScreenBinding listScreenBinding7 = this.f$0.binding;
                    listScreenBinding7.getClass();
                    listScreenBinding7.refreshLayout.setVisibility(View.VISIBLE);
                    ListScreenBinding listScreenBinding8 = this.f$0.binding;
                    listScreenBinding8.getClass();
                    SwipeRefreshLayout swipeRefreshLayout = listScreenBinding8.refreshLayout;
                    ContentState contentState = (ContentState) inboxUiState;
                    // items and isRefreshing are read once and reused for the spinner, progress
                    // bar, adapter and title.
                    List list = contentState.items;
                    boolean z = contentState.isRefreshing;
                    swipeRefreshLayout.setRefreshing(z);
                    ListScreenBinding listScreenBinding9 = this.f$0.binding;
                    listScreenBinding9.getClass();
                    // The bottom progress bar shows only while loading more and not refreshing, so
                    // two spinners never show together; for example, isLoadingMore true with
                    // isRefreshing true hides it.
                    listScreenBinding9.progressBar.setVisibility(contentState.isLoadingMore && !z ? View.VISIBLE : View.GONE);
                    InboxMessageAdapter inboxMessageAdapter = this.f$0.adapter;
                    // The adapter diffs the new list against the one currently shown.
                    inboxMessageAdapter.submitList(list);
                    ListScreenBinding listScreenBinding10 = this.f$0.binding;
                    listScreenBinding10.getClass();
                    // titleView appears only when the list is empty.
                    listScreenBinding10.titleView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (inboxUiState instanceof ErrorState) {
                    // For an error, contentLayout is shown and subtitleView gets the state's
                    // message.
                    ListScreenBinding listScreenBinding11 = this.f$0.binding;
                    listScreenBinding11.getClass();
                    listScreenBinding11.errorContainer.setVisibility(View.GONE);
                    ListScreenBinding listScreenBinding12 = this.f$0.binding;
                    listScreenBinding12.getClass();
                    listScreenBinding12.refreshLayout.setVisibility(View.GONE);
                    ListScreenBinding listScreenBinding13 = this.f$0.binding;
                    listScreenBinding13.getClass();
                    listScreenBinding13.contentLayout.setVisibility(View.VISIBLE);
                    ListScreenBinding listScreenBinding14 = this.f$0.binding;
                    listScreenBinding14.getClass();
                    listScreenBinding14.progressBar.setVisibility(View.GONE);
                    ListScreenBinding listScreenBinding15 = this.f$0.binding;
                    listScreenBinding15.getClass();
                    listScreenBinding15.subtitleView.setText(((ErrorState) inboxUiState).message);
                } else {
                    // Any other InboxUiState is reported, and emit returns null rather than Unit.
                    ErrorReporter.report();
                    return null;
                }
                return Unit.INSTANCE;
            default:
                // Each emitted string goes to a helper together with the binding's root view.
                String str = (String) obj;
                ListScreenBinding listScreenBinding16 = this.f$0.binding;
                listScreenBinding16.getClass();
                androidx.datastore.preferences.protobuf.c_2.u(listScreenBinding16.root, str, 0);
                return Unit.INSTANCE;
        }
    }
}
