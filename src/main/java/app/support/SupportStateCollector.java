/*
 * Flow collector that applies emitted values to a SupportFragment's views, with kind choosing the
 * flow: 0 renders SupportState values by toggling which of the loading, list and message panels is
 * visible, and any other kind shows an emitted String through helper u on the root layout. It
 * reads the fragment's binding, adapter and needsInjection flag, and hands a ScrollToTopRunnable
 * to the adapter with each loaded list. Loading, loaded, message and string emissions all
 * dereference the binding and throw NullPointerException if it is null.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.BulkSmsBinding;
import com.taldetor.sms.ui.support.SupportFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;
import errors.ErrorReporter;
import kotlinx.coroutines.flow.FlowCollector;
import recycler.DiffListAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class SupportStateCollector implements FlowCollector {
    public final int kind;
    public final SupportFragment fragment;

    public SupportStateCollector(SupportFragment supportFragment, int i) {
        this.kind = i;
        this.fragment = supportFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // 0 and 8 are View.VISIBLE and View.GONE; i drives the empty text and i2 the progress bar.
        int i = 0;
        int i2 = 0;
        List items;
        switch (this.kind) {
            case 0:
                SupportState supportState = (SupportState) obj;
                // LoadingState is a singleton, so it is matched by equality while the other states
                // are matched by type.
                boolean areEqual = Intrinsics.areEqual(supportState, LoadingState.INSTANCE);
                SupportFragment supportFragment = this.fragment;
                if (areEqual) {
                    // Loading shows only the loading container and hides the list, message,
                    // progress bar and root.
                    BulkSmsBinding bulkSmsBinding2 = supportFragment.binding;
                    bulkSmsBinding2.getClass();
                    ((FrameLayout) bulkSmsBinding2.loadingContainer).setVisibility(View.VISIBLE);
                    BulkSmsBinding bulkSmsBinding3 = supportFragment.binding;
                    bulkSmsBinding3.getClass();
                    ((SwipeRefreshLayout) bulkSmsBinding3.refreshLayout).setVisibility(View.GONE);
                    BulkSmsBinding bulkSmsBinding4 = supportFragment.binding;
                    bulkSmsBinding4.getClass();
                    ((LinearLayout) bulkSmsBinding4.messageLayout).setVisibility(View.GONE);
                    BulkSmsBinding bulkSmsBinding5 = supportFragment.binding;
                    bulkSmsBinding5.getClass();
                    ((LinearProgressIndicator) bulkSmsBinding5.progressIndicator).setVisibility(View.GONE);
                    BulkSmsBinding bulkSmsBinding6 = supportFragment.binding;
                    bulkSmsBinding6.getClass();
                    bulkSmsBinding6.root.setVisibility(View.GONE);
                } else if (supportState instanceof LoadedState) {
                    // Loaded shows the refresh layout and root and hides the loading and message
                    // panels.
                    BulkSmsBinding bulkSmsBinding7 = supportFragment.binding;
                    bulkSmsBinding7.getClass();
                    ((FrameLayout) bulkSmsBinding7.loadingContainer).setVisibility(View.GONE);
                    BulkSmsBinding bulkSmsBinding8 = supportFragment.binding;
                    bulkSmsBinding8.getClass();
                    ((LinearLayout) bulkSmsBinding8.messageLayout).setVisibility(View.GONE);
                    BulkSmsBinding bulkSmsBinding9 = supportFragment.binding;
                    bulkSmsBinding9.getClass();
                    ((SwipeRefreshLayout) bulkSmsBinding9.refreshLayout).setVisibility(View.VISIBLE);
                    BulkSmsBinding bulkSmsBinding10 = supportFragment.binding;
                    bulkSmsBinding10.getClass();
                    bulkSmsBinding10.root.setVisibility(View.VISIBLE);
                    BulkSmsBinding bulkSmsBinding11 = supportFragment.binding;
                    bulkSmsBinding11.getClass();
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bulkSmsBinding11.refreshLayout;
                    LoadedState loadedState = (LoadedState) supportState;
                    items = loadedState.items;
                    boolean z = loadedState.isLoadingMore;
                    boolean z2 = loadedState.isRefreshing;
                    // The pull-to-refresh spinner mirrors isRefreshing.
                    swipeRefreshLayout.setRefreshing(z2);
                    BulkSmsBinding bulkSmsBinding12 = supportFragment.binding;
                    bulkSmsBinding12.getClass();
                    // The progress bar shows only while loading more and not refreshing:
                    // loadingMore=true, refreshing=false leaves 0 (visible); refreshing=true gives
                    // 8 (gone), so the two indicators never show together.
                    if (!z || z2) {
                        i2 = 8;
                    }
                    ((LinearProgressIndicator) bulkSmsBinding12.progressIndicator).setVisibility(i2);
                    // Scroll to top only when the fragment still asks for it and no refresh or
                    // page load is in progress; the runnable then clears needsInjection so later
                    // lists keep their scroll position.
                    boolean z3 = supportFragment.needsInjection && !z2 && !z;
                    DiffListAdapter itemListAdapter = supportFragment.adapter;
                    ScrollToTopRunnable scrollToTopRunnable = new ScrollToTopRunnable(z3, supportFragment);
                    // The scroll step is handed to submitList together with the list instead of
                    // being run here.
                    itemListAdapter.submitList(items, scrollToTopRunnable);
                    BulkSmsBinding bulkSmsBinding13 = supportFragment.binding;
                    bulkSmsBinding13.getClass();
                    // The empty text is visible (0) only when the list has no items, otherwise
                    // gone (8).
                    if (!items.isEmpty()) {
                        i = 8;
                    }
                    ((MaterialTextView) bulkSmsBinding13.emptyText).setVisibility(i);
                } else if (supportState instanceof MessageState) {
                    // Message state shows only the message panel and sets its text; the loading,
                    // list, progress and root views are hidden.
                    BulkSmsBinding bulkSmsBinding14 = supportFragment.binding;
                    bulkSmsBinding14.getClass();
                    ((FrameLayout) bulkSmsBinding14.loadingContainer).setVisibility(View.GONE);
                    BulkSmsBinding bulkSmsBinding15 = supportFragment.binding;
                    bulkSmsBinding15.getClass();
                    ((SwipeRefreshLayout) bulkSmsBinding15.refreshLayout).setVisibility(View.GONE);
                    BulkSmsBinding bulkSmsBinding16 = supportFragment.binding;
                    bulkSmsBinding16.getClass();
                    ((LinearLayout) bulkSmsBinding16.messageLayout).setVisibility(View.VISIBLE);
                    BulkSmsBinding bulkSmsBinding17 = supportFragment.binding;
                    bulkSmsBinding17.getClass();
                    ((LinearProgressIndicator) bulkSmsBinding17.progressIndicator).setVisibility(View.GONE);
                    BulkSmsBinding bulkSmsBinding18 = supportFragment.binding;
                    bulkSmsBinding18.getClass();
                    bulkSmsBinding18.root.setVisibility(View.GONE);
                    BulkSmsBinding bulkSmsBinding19 = supportFragment.binding;
                    bulkSmsBinding19.getClass();
                    ((MaterialTextView) bulkSmsBinding19.messageText).setText(((MessageState) supportState).message);
                } else {
                    // Any other state is reported and the emission returns null instead of Unit.
                    ErrorReporter.report();
                    return null;
                }
                return Unit.INSTANCE;
            default:
                // For any kind other than 0 each emission is a String, shown against the root
                // constraint layout through helper u.
                String str2 = (String) obj;
                BulkSmsBinding bulkSmsBinding = this.fragment.binding;
                bulkSmsBinding.getClass();
                androidx.datastore.preferences.protobuf.c_2.u((ConstraintLayout) bulkSmsBinding.rootLayout, str2, 0);
                return Unit.INSTANCE;
        }
    }
}
