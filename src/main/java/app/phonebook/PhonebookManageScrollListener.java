/*
 * Drives paging on the manage screen. On each scroll change of the NestedScrollView it checks
 * whether the bottom of the content is within 160 pixels of the viewport's bottom. If the state
 * allows, it starts a StateUpdateJob for the next contacts page.
 */
package app.phonebook;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;

import api.response.ContactPage;

public final class PhonebookManageScrollListener implements View.OnScrollChangeListener {
    public final PhonebookManageFragment fragment;

    public PhonebookManageScrollListener(PhonebookManageFragment phonebookManageFragment) {
        this.fragment = phonebookManageFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        View childAt = nestedScrollView.getChildAt(0);
        // Load the next contacts page when the scroll position is near the bottom
        if (childAt != null && childAt.getHeight() - (nestedScrollView.getHeight() + scrollY) < 160) {
            PhonebookManageFragment phonebookManageFragment = this.fragment;
            PhonebookViewModel viewModel = phonebookManageFragment.getViewModel();
            PhonebookManageUiState phonebookManageUiState = (PhonebookManageUiState) viewModel.uiState.getValue();
            // Every loading, busy and spreadsheet flag must be clear, hasMore must be set and the
            // phonebook must exist. This stops repeated scroll callbacks during a load from
            // starting a second one.
            if (phonebookManageUiState.hasMore && !phonebookManageUiState.isLoadingMore && !phonebookManageUiState.isLoadingContacts && !phonebookManageUiState.isBusy && !phonebookManageUiState.isExcelWorking && viewModel.phonebookId > 0) {
                ContactPage contactPage = viewModel.contactsPage;
                Integer num = null;
                // The next page is currentPage + 1, used only while currentPage is below
                // totalPages. With no page loaded or on the last page, num stays null and nothing
                // starts. Example: page 3 of 5 requests page 4.
                if (contactPage != null) {
                    int page = contactPage.getCurrentPage();
                    if (page < contactPage.getTotalPages()) {
                        num = Integer.valueOf(page + 1);
                    }
                }
                if (num != null) {
                    int intValue = num.intValue();
                    // The job receives the state read above along with the page number.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateUpdateJob(viewModel, phonebookManageUiState, intValue, null, 0));
                }
            }
        }
    }
}
