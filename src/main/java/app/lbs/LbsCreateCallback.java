/*
 * Receives the values picked in the create screen's dialogs and writes them back. A chosen time in
 * milliseconds replaces one time field in the view model's state, and a chosen template body goes
 * into the message field. Each case reads the fragment's state or binding when the callback runs,
 * not when it was built.
 */
package app.lbs;

import androidx.navigation.fragment.NavHostFragment;
import android.widget.EditText;

import androidx.lifecycle.SavedStateHandle;

import com.taldetor.sms.ui.sms.lbs.LbsCreateFragment;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.ui.LbsCreateBinding;
import androidx.navigation.NavBackStackEntry;
import functions.Callback;
import kotlin.Unit;
import text.StringUtils;

/** Result callbacks of {@link LbsCreateFragment}: 0 sets the end time, 1 the start time, otherwise a template text. */
public final class LbsCreateCallback implements Callback {

    /**
     * Selects the target: 0 and 1 are the time cases, and any other value is treated as the
     * template case.
     */
    public final int action;
    public final LbsCreateFragment fragment;

    public LbsCreateCallback(LbsCreateFragment lbsCreateFragment, int i) {
        this.action = i;
        this.fragment = lbsCreateFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                Long l = (Long) obj;
                // A null time throws here, so the picker must always deliver a value.
                l.getClass();
                MutableStateFlow mutableStateFlow = this.fragment.getViewModel().state;
                LbsCreateUiState lbsCreateUiState = (LbsCreateUiState) mutableStateFlow.getValue();
                // Publishes a copy of the current state with the picked time passed as the end
                // value. Writing a new object to the flow is what lets collectors see the change.
                mutableStateFlow.setValue(LbsCreateUiState.copy(lbsCreateUiState, null, 0.0d, 0.0d, null, 0, 0, null, null, null, 0, 0, null, l, false, false, 458751));
                return Unit.INSTANCE;
            case 1:
                Long l2 = (Long) obj;
                l2.getClass();
                MutableStateFlow mutableStateFlow2 = this.fragment.getViewModel().state;
                LbsCreateUiState lbsCreateUiState2 = (LbsCreateUiState) mutableStateFlow2.getValue();
                // Same pattern for the start time, which is passed one argument earlier than the
                // end time.
                mutableStateFlow2.setValue(LbsCreateUiState.copy(lbsCreateUiState2, null, 0.0d, 0.0d, null, 0, 0, null, null, null, 0, 0, l2, null, false, false, 491519));
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                // A null or blank template leaves both the text field and the saved state
                // untouched.
                if (str != null && !StringUtils.isBlank(str)) {
                    LbsCreateFragment lbsCreateFragment = this.fragment;
                    LbsCreateBinding lbsCreateBinding = lbsCreateFragment.binding;
                    lbsCreateBinding.getClass();
                    lbsCreateBinding.textInput.setText(str);
                    LbsCreateBinding lbsCreateBinding2 = lbsCreateFragment.binding;
                    lbsCreateBinding2.getClass();
                    EditText editText = lbsCreateBinding2.textInput;
                    LbsCreateBinding lbsCreateBinding3 = lbsCreateFragment.binding;
                    lbsCreateBinding3.getClass();
                    CharSequence text = lbsCreateBinding3.textInput.getText();
                    // Moves the cursor to the end of the inserted text; with no text it goes to
                    // position 0.
                    editText.setSelection(text != null ? text.length() : 0);
                    NavBackStackEntry holder = NavHostFragment.findNavController(lbsCreateFragment).getCurrentBackStackEntry();
                    if (holder != null) {
                        SavedStateHandle savedState = holder.getSavedStateHandle();
                        if (savedState != null) {
                            // Once applied, the template body is removed from the current
                            // back-stack entry's saved state.
                            str = (String) savedState.remove("sms_picker_template_body");
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
