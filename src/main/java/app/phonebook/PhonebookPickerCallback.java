/*
 * Receives two kinds of results for the manage screen: a document URI from an activity result, and
 * arrays of picked phones and names from a fragment result. A URI is handed to an SmsActionLambda
 * coroutine in the view's lifecycle scope. Picked phones are passed to work in the view model's
 * scope, but only when the phonebook exists and no other work is running.
 */
package app.phonebook;

import android.net.Uri;
import android.os.Bundle;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;

import app.ui.listeners.SmsActionLambda;

public final class PhonebookPickerCallback implements androidx.fragment.app.FragmentResultListener, androidx.activity.result.ActivityResultCallback {
    public final PhonebookManageFragment fragment;

    public PhonebookPickerCallback(PhonebookManageFragment phonebookManageFragment) {
        this.fragment = phonebookManageFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        // No URI came back, so nothing is launched.
        if (uri == null) {
            return;
        }
        PhonebookManageFragment phonebookManageFragment = this.fragment;
        // Uses the view lifecycle owner's scope, so this work is tied to the fragment's view, not
        // to the view model.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(phonebookManageFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SmsActionLambda(phonebookManageFragment, uri, null, 14));
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        String[] stringArray = result.getStringArray("phones");
        // A missing or empty phones array ends here. The names array is read next and may be null;
        // it is passed on as is.
        if (stringArray == null || stringArray.length == 0) {
            return;
        }
        PhonebookViewModel viewModel = this.fragment.getViewModel();
        String[] stringArray2 = result.getStringArray("names");
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = viewModel.uiState;
        // An unsaved phonebook gets phonebook_error_create_first. Otherwise, a busy or
        // spreadsheet-working state drops the picked contacts without any message.
        if (viewModel.phonebookId <= 0) {
            viewModel.changePage(R.string.phonebook_error_create_first);
        } else if (!((PhonebookManageUiState) mutableStateFlow.getValue()).isBusy && !((PhonebookManageUiState) mutableStateFlow.getValue()).isExcelWorking) {
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new androidx.lifecycle.h0_2(viewModel, stringArray, stringArray2, null, 2));
        }
    }
}
