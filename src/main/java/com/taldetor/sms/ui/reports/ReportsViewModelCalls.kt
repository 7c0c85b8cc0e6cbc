/*
 * Adds refresh() to ReportItemsViewModel, which starts ReportInitialLoadCoroutine kind 0 in the
 * view model's own scope.
 */
package com.taldetor.sms.ui.reports

import androidx.lifecycle.viewModelScope
import app.ui.listeners.ReportInitialLoadCoroutine
import app.ui.listeners.ReportItemsViewModel
import kotlinx.coroutines.launch

/** The reports screen's retry under the name the screen calls: the list starts over from page 1 (ReportsClickListener's reload). */
internal fun ReportItemsViewModel.refresh() {
    // Each call launches a new coroutine, and nothing here cancels an earlier load. All of them
    // end when the view model is cleared.
    viewModelScope.launch(block = ReportInitialLoadCoroutine(this, null, 0))
}
