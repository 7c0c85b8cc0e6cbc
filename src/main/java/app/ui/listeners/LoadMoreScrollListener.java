/*
 * Runs an infinite-scroll check on each scroll event: for a downward scroll, once the last visible
 * row is close to the adapter's end, it reads the screen's view-model state and, if more pages
 * exist and none is loading, launches a coroutine in the view model's scope to fetch the next
 * page. The kind field picks the fragment type that target is cast to, the distance from the end,
 * the state type tested and the job that is launched. The listener keeps no state between calls.
 * Repeat calls during a load are held off only by the loading flags each state carries, so each
 * guard must read the current state.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldetor.sms.ui.mitetro.MiteTroPatternsFragment;
import com.taldetor.sms.ui.inbox.InboxFragment;
import com.taldetor.sms.ui.reports.ReportsFragment;
import com.taldetor.sms.ui.reports.SendRequestItemsFragment;
import com.taldetor.sms.ui.sms.lbs.LbsRequestsFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebooksFragment;
import com.taldetor.sms.ui.support.SupportFragment;

import app.backup.DetailLoadJob;
import app.mitetro.PatternPreviewViewModel;
import app.dashboard.DashboardLoadTask;
import app.inbox2.InboxUiState;
import app.inbox2.InboxViewModel;
import app.lbs.ContentState;
import app.lbs.ExportJob;
import app.lbs.LbsPaymentViewModel;
import api.response.ContactPage;
import api.response.PhonebookPage;
import app.phonebook.PagedListViewModel;
import app.phonebook.PhonebookContactsUiState;
import app.phonebook.PhonebookContactsViewModel;
import app.phonebook.PhonebookRowAdapter;
import app.phonebook.PhonebooksUiState;
import app.phonebook.StateUpdateJob;
import app.sms.ui.ActionCoroutine;
import app.support.LoadedState;
import app.support.TicketListViewModel;

/**
 * Scroll listener shared by several list screens. The kind selects the screen whose next page is
 * loaded when the list is scrolled down near its end; kind 7 updates a fast scroller instead.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Selects the branch in onScrolled: 0 reports, 1 send-request items, 2 LBS requests, 3
     * phonebook contacts, 4 phonebooks, 5 support, 6 patterns, and any other value the inbox; it
     * must match target's runtime type or the cast throws ClassCastException.
     */
    public final int      kind;
    /**
     * The fragment whose adapter and view model each branch reads; typed Object so one listener
     * class serves every kind.
     */
    public final Object   target;

    public LoadMoreScrollListener(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Stays null unless the RecyclerView uses a LinearLayoutManager or a subclass such as
        // GridLayoutManager; with any other layout manager no branch loads anything.
        LinearLayoutManager layoutManager = null;
        RecyclerView.LayoutManager rawLm = recyclerView.getLayoutManager();

        switch(this.kind) {
            case 0: {
                ReportsFragment fragment = (ReportsFragment)this.target;
                // Only downward movement can reach the list end, so upward scrolls and purely
                // horizontal ones (dy of 0) are ignored before any state is read.
                if (dy <= 0) return;
                if (rawLm instanceof LinearLayoutManager) layoutManager = (LinearLayoutManager)rawLm;
                if (layoutManager != null) {
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    // With 20 items (positions 0 to 19) the check passes once position 17 or later
                    // is the last visible row. On an empty list findLastVisibleItemPosition gives
                    // -1, which is still at least -3, so the state check below runs.
                    if (lastVisible >= fragment.adapter.getItemCount() - 3) {
                        ReportItemsViewModel viewModel = fragment.getViewModel();
                        Object state = viewModel.getStateFlow().getValue();
                        // Any other state type, such as a non-content screen, leaves this null and
                        // nothing loads.
                        Content currentContent = state instanceof Content ? (Content)state : null;
                        // A load starts only when the server reported more rows and neither a
                        // load-more nor a pull-to-refresh is already running.
                        if (currentContent != null && currentContent.hasMore && !currentContent.isLoadingMore && !currentContent.isRefreshing) {
                            // The coroutine receives the view model and the state snapshot just
                            // checked, and runs in the view model's scope, so it is cancelled with
                            // the view model rather than with the view.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UiActionCoroutine(viewModel, currentContent, null, 0));
                        }
                    }
                }
                return;
            }
            case 1: {
                SendRequestItemsFragment sendRequestItemsFragment = (SendRequestItemsFragment)this.target;
                if (dy <= 0) return;
                if (rawLm instanceof LinearLayoutManager) layoutManager = (LinearLayoutManager)rawLm;
                if (layoutManager != null) {
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    if (lastVisible >= sendRequestItemsFragment.itemsAdapter.getItemCount() - 3) {
                        SendRequestItemsViewModel viewModel = sendRequestItemsFragment.getViewModel();
                        Object state = viewModel.getStateFlow().getValue();
                        // Same rule as kind 0, except that the content state here is
                        // FilteredContent; other state types stop the load.
                        FilteredContent currentContent = state instanceof FilteredContent ? (FilteredContent)state : null;
                        if (currentContent != null && currentContent.hasMore && !currentContent.isLoadingMore && !currentContent.isRefreshing) {
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UiActionCoroutine(viewModel, currentContent, null, 2));
                        }
                    }
                }
                return;
            }
            case 2: {
                LbsRequestsFragment fragment = (LbsRequestsFragment)this.target;
                if (dy <= 0) return;
                {
                    // The state is checked before the layout position is read, so a screen with no
                    // further pages skips the position work entirely.
                    Object state = fragment.getViewModel().state.getValue();
                    ContentState contentState = state instanceof ContentState ? (ContentState)state : null;
                    if (contentState != null && contentState.hasMore && !contentState.isLoadingMore && !contentState.isRefreshing) {
                        if (rawLm instanceof LinearLayoutManager) layoutManager = (LinearLayoutManager)rawLm;
                        if (layoutManager != null) {
                            int lastVisible = layoutManager.findLastVisibleItemPosition();
                            if (lastVisible >= fragment.adapter.getItemCount() - 3) {
                                LbsPaymentViewModel viewModel1 = fragment.getViewModel();
                                // Checked again, this time through mutableState, right before
                                // launching, with the same three conditions as above.
                                Object state1 = viewModel1.mutableState.getValue();
                                ContentState state2 = state1 instanceof ContentState ? (ContentState)state1 : null;
                                if (state2 != null && state2.hasMore && !state2.isLoadingMore && !state2.isRefreshing) {
                                    // ExportJob is started through CoroutineLauncher rather than
                                    // BuildersKt.launch, still in the view model's scope.
                                    coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel1), null, new ExportJob(viewModel1, null), 3);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                PhonebookContactsFragment fragment = (PhonebookContactsFragment)this.target;
                if (dy <= 0) return;
                {
                    if (rawLm instanceof LinearLayoutManager) layoutManager = (LinearLayoutManager)rawLm;
                    if (layoutManager != null) {
                        // Unlike the other branches, an empty adapter never triggers a load here,
                        // so a -1 last position cannot pass the threshold.
                        int itemCount = fragment.adapter.getItemCount();
                        if (itemCount != 0) {
                            int lastVisible = layoutManager.findLastVisibleItemPosition();
                            // This screen prefetches earlier: with 30 contacts the load starts
                            // once position 24 is the last visible row.
                            if (lastVisible >= itemCount - 6) {
                                PhonebookContactsViewModel viewModel = fragment.getViewModel();
                                kotlinx.coroutines.flow.MutableStateFlow state = viewModel.uiState;
                                // Loading is skipped unless phonebookId is above zero.
                                if (viewModel.phonebookId > 0L) {
                                    // Cast directly rather than type-checked, so the flow must
                                    // hold a PhonebookContactsUiState or this throws
                                    // ClassCastException.
                                    PhonebookContactsUiState uiState = (PhonebookContactsUiState)state.getValue();
                                    {
                                        if (uiState.hasMore && !uiState.isLoading && !uiState.isLoadingMore) {
                                            ContactPage contactsPage = viewModel.contactsPage;
                                            // With no page recorded there is no current page
                                            // number to advance from, so nothing loads.
                                            if (contactsPage != null) {
                                                Integer nextPage = null;
                                                int currentPage = contactsPage.getCurrentPage();
                                                // Next-page arithmetic: on page 2 of 5, nextPage
                                                // becomes 3; on page 5 of 5 it stays null and no job
                                                // starts.
                                                if (currentPage < contactsPage.getTotalPages()) {
                                                    currentPage++;
                                                    nextPage = currentPage;
                                                }

                                                if (nextPage != null) {
                                                    int page = nextPage;
                                                    // The updated state is stored synchronously before
                                                    // the launch, so the next scroll event reads it
                                                    // rather than the state checked above.
                                                    state.setValue(PhonebookContactsUiState.copy(uiState, null, null, false, 0, false, true, false, 95));
                                                    // The job handle is kept on the view model in
                                                    // contactsJob.
                                                    viewModel.contactsJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DetailLoadJob(viewModel, page, null, 3));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                PhonebooksFragment fragment = (PhonebooksFragment)this.target;
                if (dy <= 0) return;
                if (rawLm instanceof LinearLayoutManager) layoutManager = (LinearLayoutManager)rawLm;
                // The adapter comes from a Kotlin Lazy, so getValue creates it on first use; the
                // threshold is 3 rows from the end.
                if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= ((PhonebookRowAdapter)fragment.adapterLazy.getValue()).getItemCount() - 3) {
                    PagedListViewModel viewModel = fragment.getViewModel();
                    PhonebooksUiState currentState = (PhonebooksUiState)viewModel.stateFlow.getValue();
                    // Any busy flag, including a create in progress, or no more pages, ends the
                    // check. The state is cast directly, so it must always be a PhonebooksUiState.
                    if (!currentState.hasMore || currentState.isLoadingMore || currentState.isRefreshing || currentState.isLoading || currentState.isCreating) {
                        return;
                    }

                    PhonebookPage page = viewModel.currentPage;
                    if (page == null) {
                        return;
                    }

                    // Same arithmetic as the contacts branch: currentPage 1 of 4 yields page 2; on
                    // the last page nothing is launched.
                    int nextP = page.getCurrentPage();
                    Integer nextPage = null;
                    if (nextP < page.getTotalPages()) {
                        nextP++;
                        nextPage = nextP;
                    }

                    if (nextPage != null) {
                        int pageNumber = nextPage;
                        // The job gets both the checked state snapshot and the page number to
                        // fetch.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateUpdateJob(viewModel, currentState, pageNumber, null, 1));
                    }
                }
                return;
            }
            case 5: {
                SupportFragment supportFragment = (SupportFragment)this.target;
                if (dy <= 0) return;
                {
                    if (rawLm instanceof LinearLayoutManager) layoutManager = (LinearLayoutManager)rawLm;
                    if (layoutManager != null) {
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        if (lastVisible >= supportFragment.adapter.getItemCount() - 3) {
                            TicketListViewModel ticketListViewModel = supportFragment.getViewModel();
                            Object screenState = ticketListViewModel.state.getValue();
                            // Only a LoadedState can trigger a load; any other screen state of the
                            // ticket list leaves this null.
                            LoadedState loadedState = screenState instanceof LoadedState ? (LoadedState)screenState : null;
                            if (loadedState != null && loadedState.hasMore && !loadedState.isLoadingMore && !loadedState.isRefreshing) {
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(ticketListViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UiActionCoroutine(ticketListViewModel, loadedState, null, 17));
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                MiteTroPatternsFragment fragment = (MiteTroPatternsFragment)this.target;
                if (dy <= 0) return;
                {
                    PatternPreviewViewModel previewViewModel = fragment.getViewModel();
                    // No hasMore flag exists here. The gate is hasAssignFor or fromHomeMenu, a
                    // saved value of true and a deleting value of false. Unboxing these Boolean
                    // values throws NullPointerException if a flow holds null.
                    if ((previewViewModel.hasAssignFor() || previewViewModel.fromHomeMenu) && (Boolean)fragment.getViewModel().getSaved().getValue() && !(Boolean)fragment.getViewModel().getDeleting().getValue()) {
                        if (rawLm instanceof LinearLayoutManager) layoutManager = (LinearLayoutManager)rawLm;
                        if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= fragment.patternAdapter.getItemCount() - 3) {
                            PatternPreviewViewModel viewModel = fragment.getViewModel();
                            // The same gate is re-evaluated through getSavedState and
                            // getDeletingState after the position check, just before launching.
                            if ((viewModel.hasAssignFor() || viewModel.fromHomeMenu) && (Boolean)viewModel.getSavedState().getValue() && !(Boolean)viewModel.getDeletingState().getValue()) {
                                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new DashboardLoadTask(viewModel, null, 3), 3);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Any kind outside 0 to 6 reaches this branch, so the target must then be an
                // InboxFragment.
                InboxFragment inboxFragment = (InboxFragment)this.target;
                if (dy <= 0) return;
                if (rawLm instanceof LinearLayoutManager) layoutManager = (LinearLayoutManager)rawLm;
                if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= inboxFragment.adapter.getItemCount() - 3) {
                    InboxViewModel viewModel = inboxFragment.getViewModel();
                    Object state = viewModel.getUiState().getValue();
                    // Fully qualified because the import of app.lbs.ContentState already claims
                    // the simple name.
                    app.inbox2.ContentState currentState = state instanceof app.inbox2.ContentState ? (app.inbox2.ContentState)state : null;
                    if (currentState != null && currentState.hasMore && !currentState.isLoadingMore && !currentState.isRefreshing) {
                        // Launched like the other content branches, passing the view model and the
                        // checked state snapshot.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionCoroutine(viewModel, currentState, null, 14));
                    }
                }
                return;
            }
        }
    }

}
