/*
 * Applies the home view model's output to the fragment, chosen by kind. Kind 0 collects
 * HomeUiState and pushes the header texts, the refresh spinner and the item list into the views
 * and adapter. Other kinds collect HomeEvent values: MessageEvent shows a message bar with a retry
 * action, and OpenPaymentUrlEvent opens the URL. Each emit returns Unit directly without
 * suspending, except for an unknown event, which goes to ErrorReporter.failNoBranch.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.home.HomeFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textview.MaterialTextView;

import kotlinx.coroutines.flow.FlowCollector;

import app.ui.RequestBuilder;

import app.ui.listeners.ClickHandler;
import app.ui.listeners.ClickHandler2;


import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import styling.MessageBarStyler;

import errors.ErrorReporter;

public final class HomeStateCollector implements FlowCollector {
    public final int kind;
    public final HomeFragment fragment;

    public HomeStateCollector(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object param, Continuation continuation) {
        int kind = this.kind;
        Unit INSTANCE = Unit.INSTANCE;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                HomeUiState uiState = (HomeUiState) param;
                RequestBuilder binding = fragment.binding;

                ((MaterialTextView) binding.chain).setText(uiState.header.appTitle);
                RequestBuilder binding2 = fragment.binding;

                ((MaterialTextView) binding2.method).setText(uiState.header.greeting);
                // The swipe spinner is driven only by isDashboardLoading, so it stops as soon as a
                // state with that flag false arrives.
                RequestBuilder binding3 = fragment.binding;

                ((SwipeRefreshLayout) binding3.body).setRefreshing(uiState.isDashboardLoading);
                HomeAdapter adapter = (HomeAdapter) fragment.adapter.getValue();
                // HomeSpanSizeLookup reads getCurrentList, so span sizes follow this list once the
                // adapter applies it.
                adapter.submitList(uiState.listItems);
                break;
            }
            default: {
                HomeEvent event = (HomeEvent) param;
                if (event instanceof MessageEvent) {

                    RequestBuilder binding = fragment.binding;

                    ConstraintLayout rootLayout = (ConstraintLayout) binding.values;
                    String messageText = ((MessageEvent) event).text;
                    // The bar is anchored to the fragment's root layout and uses the long display
                    // duration.
                    Snackbar messageBar = Snackbar.make(rootLayout, messageText, Snackbar.LENGTH_LONG);
                    ClickHandler retryClick = new ClickHandler(11, fragment);

                    CharSequence retryText = messageBar.getContext().getText(R.string.home_retry);
                    // Retry is offered only when its string is non-empty; the bar is dismissed
                    // before the retry runs.
                    messageBar.setAction(retryText, retryClick);
                    MessageBarStyler.attachToFragment(messageBar, fragment);
                    MessageBarStyler.applyStyle(messageBar);
                    messageBar.show();
                } else if (event instanceof OpenPaymentUrlEvent) {
                    // Any open sheet is closed and the reference cleared before leaving the
                    // screen, so the next kind-2 call of HomeActionSupplier finds no sheet to
                    // close.
                    BottomSheetDialog loadingDialog = fragment.dialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    fragment.dialog = null;
                    String action = "android.intent.action.VIEW";
                    Uri uri = Uri.parse(((OpenPaymentUrlEvent) event).url);
                    // ACTION_VIEW with the parsed URL lets the system choose an app. Uri.parse
                    // does not validate the string, and startActivity throws
                    // ActivityNotFoundException when no app can handle the intent.
                    Intent intent = new Intent(action, uri);
                    fragment.startActivity(intent);
                } else {
                    ErrorReporter.failNoBranch();
                    // An unknown event type returns null instead of Unit, after the missing branch
                    // is reported.
                    return null;
                }
                break;
            }
        }
        return INSTANCE;
    }
}
