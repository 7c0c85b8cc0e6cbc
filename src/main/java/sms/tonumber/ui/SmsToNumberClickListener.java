/*
 * Handles the buttons of the screen where phone numbers are entered by hand, choosing its action
 * by the variant it was built with. Variant 0 goes back, 1 validates the typed number and name and
 * adds them as a recipient, 2 asks for confirmation before clearing all recipients, 3 opens the
 * contact picker, and any other value writes the inputs into state and moves on to compose. The
 * add and send paths first build a result object, then act on it in one place: errors show a long
 * Snackbar, success updates state or navigates, and any other result type is reported as
 * unexpected. The view model's recipients LinkedHashMap, keyed by normalized number, and its
 * __state holder are the state these paths share.
 */
package sms.tonumber.ui;

import androidx.navigation.fragment.NavHostFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.t0_2;

import base.Preconditions;

import app.ui.BulkSmsBinding;

import collections.CollectionUtil;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.tonumber.SmsToNumberFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import basics.ValuePair;

import errors.ErrorReporter;

import flow.StateHolder;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.listeners.ClickHandler2;
import app.ui.listeners.DialogDismissClickListener;

import com.google.android.material.snackbar.Snackbar;


import androidx.navigation.NavController;

import results.SmsToNumberResult;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import styling.MessageBarStyler;

import app.phone.StreamCopier;

import text.StringUtils;

import app.util.AppUtils;

public final class SmsToNumberClickListener implements View.OnClickListener {
    // Selects which button of the screen this listener serves
    public final int variant;
    /**
     * The fragment is read at click time for its binding, view model and navigation; each
     * binding.getClass() call throws if the binding is null when a click arrives.
     */
    public final SmsToNumberFragment fragment;

    public SmsToNumberClickListener(SmsToNumberFragment smsToNumberFragment, int variant) {
        this.variant = variant;
        this.fragment = smsToNumberFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        String str2;
        String str3;
        SmsToNumberFragment fragment = this.fragment;
        switch (this.variant) {
            case 0:
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            case 1:
                BulkSmsBinding bulkSmsBinding = fragment.binding;
                bulkSmsBinding.getClass();
                // A null Editable becomes an empty string, so the checks below never see null.
                Editable text = ((TextInputEditText) bulkSmsBinding.phoneInput).getText();
                if (text != null) {
                    str = text.toString();
                } else {
                    str = null;
                }
                if (str == null) {
                    str = "";
                }
                BulkSmsBinding bulkSmsBinding2 = fragment.binding;
                bulkSmsBinding2.getClass();
                Editable text2 = ((TextInputEditText) bulkSmsBinding2.nameInput).getText();
                if (text2 != null) {
                    str2 = text2.toString();
                } else {
                    str2 = null;
                }
                if (str2 == null) {
                    str2 = "";
                }
                SmsToNumberViewModel viewModel = fragment.getViewModel();
                LinkedHashMap linkedHashMap = viewModel.recipients;
                // normalizeNumber returns null for input it cannot normalize; that null picks one
                // of the two error messages below, and a non-null result becomes the map key.
                String normalizedNumber = StreamCopier.normalizeNumber(str);
                SmsToNumberResult addResult;
                if (normalizedNumber == null) {
                    // When digitsOnly leaves nothing, the empty-phone message is chosen; any
                    // remaining digits mean a number was typed but rejected, so the invalid-phone
                    // message is used.
                    if (SmsToNumberViewModel.digitsOnly(str).length() == 0) {
                        addResult = new ValidationError(R.string.sms_to_number_error_phone_empty);
                    } else {
                        addResult = new ValidationError(R.string.sms_to_number_error_invalid_phone);
                    }
                } else if (linkedHashMap.containsKey(normalizedNumber)) {
                    addResult = new ValidationError(R.string.sms_to_number_error_duplicate);
                } else {
                    // A stored number may only match once it is normalized the same way
                    boolean duplicate = false;
                    // Slow path: each stored number is normalized again, with a fallback to the
                    // raw stored number when normalization fails, so an entry kept in another form
                    // still counts as the same number.
                    Collection collectionValues = linkedHashMap.values();
                    collectionValues.getClass();
                    if (!collectionValues.isEmpty()) {
                        Iterator it = collectionValues.iterator();
                        while (it.hasNext()) {
                            ContactItem contactItem = (ContactItem) it.next();
                            String strNormalizeNumber = StreamCopier.normalizeNumber(contactItem.number);
                            if (strNormalizeNumber == null) {
                                strNormalizeNumber = contactItem.number;
                            }
                            if (strNormalizeNumber.equals(normalizedNumber)) {
                                duplicate = true;
                                break;
                            }
                        }
                    }
                    if (duplicate) {
                        addResult = new ValidationError(R.string.sms_to_number_error_duplicate);
                    } else {
                        // The name is optional. A name that is blank after trimming becomes null,
                        // and one longer than 50 characters goes through StringUtils.truncate with
                        // a limit of 50, so a 60-character name is cut down while a 50-character
                        // one is kept whole.
                        String trimmedName = StringUtils.trim(str2).toString();
                        if (trimmedName.length() == 0) {
                            trimmedName = null;
                        }
                        str3 = trimmedName != null ? trimmedName.length() > 50 ? StringUtils.truncate(50, trimmedName) : trimmedName : null;
                        // The map is changed once, outside the retry loop, and LinkedHashMap keeps
                        // insertion order, so both the published list and the later send array
                        // list recipients in the order they were added.
                        linkedHashMap.put(normalizedNumber, new ContactItem(normalizedNumber, str3));
                        StateHolder state = viewModel.__state;
                        Object objValue;
                        List list;
                        // Compare-and-set retry: each attempt builds a fresh list from the map and
                        // a new state with both input fields cleared, and if another update got in
                        // first, compareAndSet fails and the loop tries again with the latest
                        // value.
                        do {
                            objValue = state.getValue();
                            SmsToNumberState currentState = (SmsToNumberState) objValue;
                            Collection currentValues = linkedHashMap.values();
                            currentValues.getClass();
                            list = CollectionUtil.toList(currentValues);
                            currentState.getClass();
                        } while (!state.compareAndSet(objValue, new SmsToNumberState("", "", list)));
                        addResult = AddedResult.instance;
                    }
                }
                // Success needs no further action here; only a ValidationError reaches the user,
                // and any other result type goes to ErrorReporter.
                if (!(addResult instanceof AddedResult)) {
                    if (addResult instanceof ValidationError) {
                        BulkSmsBinding bulkSmsBinding3 = fragment.binding;
                        bulkSmsBinding3.getClass();
                        Snackbar messageBarMake = Snackbar.make((ConstraintLayout) bulkSmsBinding3.rootView, ((ValidationError) addResult).messageRes, Snackbar.LENGTH_LONG);
                        MessageBarStyler.apply(messageBarMake);
                        messageBarMake.show();
                        return;
                    }
                    ErrorReporter.reportUnexpected();
                    return;
                }
                return;
            case 2:
                // clearAllAction is handed only to the confirm button's ClickHandler2; the cancel
                // button never receives it.
                t0_2 clearAllAction = new t0_2(9, fragment);
                Context contextW = fragment.requireContext();
                BottomSheetDialog sheetDialog = new BottomSheetDialog(contextW);
                View view2 = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_sms_to_number_clear_all_confirm, null, false);
                // missingViewId is moved to each id just before that view is looked up, so if any
                // of the four views is absent, the error names the first missing one; for example,
                // a missing confirm button leaves it at the confirm id.
                int missingViewId = R.id.sms_to_number_clear_all_sheet_cancel;
                MaterialButton materialButton = (MaterialButton) AppUtils.findViewByIdRecursive(view2, R.id.sms_to_number_clear_all_sheet_cancel);
                if (materialButton != null) {
                    missingViewId = R.id.sms_to_number_clear_all_sheet_confirm;
                    MaterialButton materialButton2 = (MaterialButton) AppUtils.findViewByIdRecursive(view2, R.id.sms_to_number_clear_all_sheet_confirm);
                    if (materialButton2 != null) {
                        missingViewId = R.id.sms_to_number_clear_all_sheet_desc;
                        // The description and title are only checked for presence; nothing reads
                        // them after the check.
                        if (((MaterialTextView) AppUtils.findViewByIdRecursive(view2, R.id.sms_to_number_clear_all_sheet_desc)) != null) {
                            missingViewId = R.id.sms_to_number_clear_all_sheet_title;
                            if (((MaterialTextView) AppUtils.findViewByIdRecursive(view2, R.id.sms_to_number_clear_all_sheet_title)) != null) {
                                // The inflated root is cast to LinearLayout, so the layout's
                                // top-level view must be one.
                                sheetDialog.setContentView((LinearLayout) view2);
                                materialButton.setOnClickListener(new DialogDismissClickListener(sheetDialog, 8));
                                materialButton2.setOnClickListener(new ClickHandler2(14, sheetDialog, clearAllAction));
                                sheetDialog.show();
                                return;
                            }
                        }
                    }
                }
                // Reached only when one of the lookups returned null; the sheet is not shown in
                // that case.
                ErrorReporter.reportError("Missing required view with ID: ".concat(view2.getResources().getResourceName(missingViewId)));
                return;
            case 3:
                // Opens the contact picker, with returnAfterPick set to true in the arguments
                // bundle.
                NavController navigationController = NavHostFragment.findNavController(fragment);
                ValuePair[] pairArr = new ValuePair[1];
                Boolean returnAfterPick = Boolean.TRUE;
                pairArr[0] = new ValuePair("returnAfterPick", returnAfterPick);
                navigationController.navigate(R.id.action_smsToNumberFragment_to_smsContactsFragment, compat.Preconditions.bundleOf(pairArr), null);
                return;
            default:
                // Before the recipient check, the current phone and name text are copied into
                // state, so the check on state.number below sees exactly what the field holds at
                // this moment.
                SmsToNumberViewModel viewModel2 = fragment.getViewModel();
                BulkSmsBinding bulkSmsBinding4 = fragment.binding;
                bulkSmsBinding4.getClass();
                Editable text3 = ((TextInputEditText) bulkSmsBinding4.phoneInput).getText();
                if (text3 != null) {
                    str = text3.toString();
                } else {
                    str = null;
                }
                if (str == null) {
                    str = "";
                }
                StateHolder phoneState;
                Object objValue2;
                // Each write is its own compare-and-set retry loop; the phone write fills the
                // number argument of copy and passes null for the others, and the name write below
                // does the same for the name.
                do {
                    phoneState = viewModel2.__state;
                    objValue2 = phoneState.getValue();
                } while (!phoneState.compareAndSet(objValue2, SmsToNumberState.copy((SmsToNumberState) objValue2, str, null, null, 6)));
                SmsToNumberViewModel viewModel3 = fragment.getViewModel();
                BulkSmsBinding bulkSmsBinding5 = fragment.binding;
                bulkSmsBinding5.getClass();
                Editable text4 = ((TextInputEditText) bulkSmsBinding5.nameInput).getText();
                if (text4 != null) {
                    str3 = text4.toString();
                } else {
                    str3 = null;
                }
                if (str3 == null) {
                    str3 = "";
                }
                StateHolder nameState;
                Object objValue3;
                do {
                    nameState = viewModel3.__state;
                    objValue3 = nameState.getValue();
                } while (!nameState.compareAndSet(objValue3, SmsToNumberState.copy((SmsToNumberState) objValue3, null, str3, null, 5)));
                SmsToNumberViewModel viewModel4 = fragment.getViewModel();
                LinkedHashMap linkedHashMap2 = viewModel4.recipients;
                Preconditions sendResult;
                // With no recipients, a number still left in the phone field gets the
                // draft-not-added message, while a field with no digits gets the no-recipient
                // message.
                if (linkedHashMap2.isEmpty()) {
                    if (SmsToNumberViewModel.digitsOnly(((SmsToNumberState) viewModel4.__state.getValue()).number).length() > 0) {
                        sendResult = new DraftError(R.string.sms_to_number_error_draft_not_added);
                    } else {
                        sendResult = new DraftError(R.string.sms_to_number_error_no_recipient);
                    }
                } else {
                    Collection collectionKeySet = linkedHashMap2.keySet();
                    collectionKeySet.getClass();
                    // The keys are the normalized numbers in insertion order; toArray with a
                    // zero-length array allocates a String[] of the right size.
                    sendResult = new RecipientsResult((String[]) collectionKeySet.toArray(new String[0]));
                }
                if (sendResult instanceof DraftError) {
                    BulkSmsBinding bulkSmsBinding6 = fragment.binding;
                    bulkSmsBinding6.getClass();
                    Snackbar messageBarMake2 = Snackbar.make((ConstraintLayout) bulkSmsBinding6.rootView, ((DraftError) sendResult).messageRes, Snackbar.LENGTH_LONG);
                    MessageBarStyler.apply(messageBarMake2);
                    messageBarMake2.show();
                    return;
                }
                if (sendResult instanceof RecipientsResult) {
                    NavController navigationController2 = NavHostFragment.findNavController(fragment);
                    String[] recipients = ((RecipientsResult) sendResult).recipients;
                    recipients.getClass();
                    // The compose screen receives the numbers under recipients, with from_contacts
                    // set to false.
                    Bundle bundle4 = new Bundle();
                    bundle4.putStringArray("recipients", recipients);
                    bundle4.putBoolean("from_contacts", false);
                    navigationController2.navigate(R.id.action_smsToNumberFragment_to_smsComposeFragment, bundle4, null);
                    return;
                }
                ErrorReporter.reportUnexpected();
                return;
        }
    }
}
