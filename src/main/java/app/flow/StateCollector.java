/*
 * Routes values emitted by several flows to the screen or view model that handles them. The action
 * code fixes both the expected value type and the type the target is cast to. Fragment actions
 * show messages, navigate, switch list visibility or clear inputs, while view model actions copy
 * the value into a MutableStateFlow. A handled value returns Unit. An unexpected event, or a null
 * where a message is required, calls ErrorReporter.report and returns null. Pairing an action with
 * the wrong target fails with a ClassCastException at the cast.
 */
package app.flow;

import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.protobuf.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroMainFragment;
import com.taldetor.sms.ui.soldebex.SoldeBexFragment;
import com.taldetor.sms.ui.profile.ProfileContactsSyncFragment;
import com.taldetor.sms.ui.sms.bulk.BulkSmsFragment;
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebooksFragment;
import com.taldetor.sms.ui.sms.picker.DefaultSmsTemplatePickerFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.backup.SmsGroupsState;
import app.backup.SmsGroupsViewModel;
import app.mitetro.MiteTroEvent;
import app.mitetro.MiteTroMainUiState;
import app.mitetro.EventViewModel;
import app.mitetro.MissingFuturePattern;
import app.mitetro.MissingIncomingPattern;
import app.mitetro.MissingMissedPattern;
import app.mitetro.MissingOutgoingPattern;
import app.mitetro.OpenPaymentUrl;
import app.mitetro.PatternPreviewViewModel;
import app.mitetro.SubscriptionViewModel;
import app.club.SoldeBexSavedSelection;
import kotlin.coroutines.Continuation;
import app.soldebex.ui.ClearInputs;
import app.soldebex.ui.SoldeBexEvent;
import app.soldebex.ui.SoldeBexUiState;
import app.soldebex.ui.SoldeBexViewModel;
import errors.ErrorReporter;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.navigation.NavController;
import app.phonebook.Message;
import app.phonebook.MessageText;
import app.phonebook.PhonebookEvent;
import app.profile.ProfileMessage;
import app.templates.TemplateListViewModel;
import app.ui.BulkSmsBinding;
import app.ui.MiteTroMainBinding2;
import app.ui.ContainerBinding;
import app.ui.DetailScreenBinding;
import app.ui.ResultCardBinding;
import app.ui.SettingsScreenBinding;
import app.ui.ToolbarBinding;

import mitetro.model.MiteTroSettings;

public final class StateCollector implements FlowCollector {

    /**
     * Chooses the branch in emit. Action 7 has no case of its own, so it takes the profile message
     * branch, as does any value outside 0 to 6 and 8 to 14.
     */
    public final int action;

    public final Object target;

    public StateCollector(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int action = this.action;
        // Stays null on paths that report an unexpected value, and is set to Unit once the value
        // has been handled.
        Object result = null;
        Object unit = Unit.INSTANCE;
        Object target = this.target;
        switch (action) {
            case 0: {
                // Bulk SMS events: a TextMessage shows its text on the root layout, a
                // NavigateCompose opens the compose screen, and anything else is reported.
                UiEvent event = (UiEvent) obj;
                BulkSmsFragment bulkSmsFragment = (BulkSmsFragment) target;
                if (event instanceof TextMessage) {
                    BulkSmsBinding binding = bulkSmsFragment.binding;
                    // getClass() here only forces a NullPointerException when the binding is null,
                    // before the layout is used.
                    binding.getClass();
                    c_2.u((ConstraintLayout) binding.rootLayout, ((TextMessage) event).text, 0);
                } else {
                    if (!(event instanceof NavigateCompose)) {
                        ErrorReporter.report();
                        return result;
                    }
                    NavController navController = NavHostFragment.findNavController(bulkSmsFragment);
                    NavigateCompose navigateCompose = (NavigateCompose) event;
                    long bankId = navigateCompose.bankId;
                    int offset = navigateCompose.offset;
                    int limit = navigateCompose.limit;
                    Bundle bundle = new Bundle();
                    // An empty recipients array and from_contacts false are sent along with the
                    // bank id and range. Offset 4 with limit 16 covers form rows 5 to 20.
                    bundle.putStringArray("recipients", new String[0]);
                    bundle.putBoolean("from_contacts", false);
                    bundle.putLong("number_bank_id", bankId);
                    bundle.putInt("number_bank_offset", offset);
                    bundle.putInt("number_bank_limit", limit);
                    navController.navigate(R.id.action_bulkSmsFragment_to_smsComposeFragment, bundle, null);
                }
                result = unit;
                return result;
            }
            case 1: {
                // A plain string is shown on the contacts screen's root view.
                String str = (String) obj;
                SettingsScreenBinding binding2 = ((SmsContactsFragment) target).getBinding();
                binding2.getClass();
                c_2.u(binding2.root, str, 0);
                return unit;
            }
            case 2: {
                List list = (List) obj;
                MutableStateFlow mutableStateFlow = ((SmsGroupsViewModel) target).uiState;
                // Stores the emitted list in a copy of the groups state.
                mutableStateFlow.setValue(SmsGroupsState.copy$default((SmsGroupsState) mutableStateFlow.getValue(), list, false, 2));
                return unit;
            }
            case 3: {
                Message message = (Message) obj;
                // A null message is not shown. It is reported and the collector returns null
                // instead of Unit, as in actions 4 and 5.
                if (message != null) {
                    BulkSmsBinding binding3 = ((PhonebookContactsFragment) target).binding;
                    binding3.getClass();
                    c_2.u((ConstraintLayout) binding3.contentLayout, message.text, 0);
                    result = unit;
                } else {
                    ErrorReporter.report();
                }
                return result;
            }
            case 4: {
                PhonebookEvent syncFlowProvider = (PhonebookEvent) obj;
                if (syncFlowProvider != null) {
                    DetailScreenBinding binding4 = ((PhonebookManageFragment) target).binding;
                    binding4.getClass();
                    c_2.u(binding4.rootView, syncFlowProvider.text, 0);
                    result = unit;
                } else {
                    ErrorReporter.report();
                }
                return result;
            }
            case 5: {
                MessageText messageText = (MessageText) obj;
                if (messageText != null) {
                    ResultCardBinding binding5 = ((PhonebooksFragment) target).binding;
                    binding5.getClass();
                    c_2.u((ConstraintLayout) binding5.root, messageText.text, 0);
                    result = unit;
                } else {
                    ErrorReporter.report();
                }
                return result;
            }
            case 6: {
                List list2 = (List) obj;
                DefaultSmsTemplatePickerFragment defaultSmsTemplatePickerFragment = (DefaultSmsTemplatePickerFragment) target;
                // Submits the list to the adapter, then shows the empty view only for an empty
                // list and the list otherwise, so exactly one of the two is visible.
                defaultSmsTemplatePickerFragment.adapterHolder.submitList(list2);
                ToolbarBinding toolbarBinding = defaultSmsTemplatePickerFragment.binding;
                toolbarBinding.getClass();
                ((MaterialTextView) toolbarBinding.emptyView).setVisibility(list2.isEmpty() ? View.VISIBLE : View.GONE);
                ToolbarBinding toolbarBinding2 = defaultSmsTemplatePickerFragment.binding;
                toolbarBinding2.getClass();
                ((RecyclerView) toolbarBinding2.recyclerView).setVisibility(list2.isEmpty() ? View.GONE : View.VISIBLE);
                return unit;
            }
            case 8: {
                MiteTroEvent event2 = (MiteTroEvent) obj;
                MiteTroMainFragment miteTroMainFragment = (MiteTroMainFragment) target;
                // Each event kind gets its own handling, and an unknown kind is reported.
                if (event2 instanceof app.mitetro.Message) {
                    MiteTroMainBinding2 miteTroMainBinding2 = miteTroMainFragment.getBinding();
                    miteTroMainBinding2.getClass();
                    c_2.u(miteTroMainBinding2.root, ((app.mitetro.Message) event2).text, 0);
                } else if (event2 instanceof OpenPaymentUrl) {
                    // The pattern prompt dialog is dismissed and its reference cleared before
                    // leaving for the payment page, so the fragment keeps no stale dialog.
                    com.google.android.material.bottomsheet.BottomSheetDialog loadingDialog = miteTroMainFragment.patternPromptDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    miteTroMainFragment.patternPromptDialog = null;
                    // The URL is opened with an ACTION_VIEW intent, so the system picks the app
                    // that handles it.
                    miteTroMainFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((OpenPaymentUrl) event2).url)));
                } else if (Intrinsics.areEqual(event2, MissingIncomingPattern.INSTANCE)) {
                    MiteTroMainBinding2 binding6 = miteTroMainFragment.getBinding();
                    binding6.getClass();
                    // When a required pattern is missing, the matching switch is reset before the
                    // prompt appears. The future-pattern case below has no switch and only shows
                    // the prompt.
                    miteTroMainFragment.resetSwitch(binding6.incomingSwitch);
                    MiteTroMainFragment.showPatternPrompt(miteTroMainFragment, R.string.call_thanks_pattern_missing_incoming);
                } else if (Intrinsics.areEqual(event2, MissingOutgoingPattern.INSTANCE)) {
                    MiteTroMainBinding2 binding7 = miteTroMainFragment.getBinding();
                    binding7.getClass();
                    miteTroMainFragment.resetSwitch(binding7.outgoingSwitch);
                    MiteTroMainFragment.showPatternPrompt(miteTroMainFragment, R.string.call_thanks_pattern_missing_outgoing);
                } else if (Intrinsics.areEqual(event2, MissingMissedPattern.INSTANCE)) {
                    MiteTroMainBinding2 binding8 = miteTroMainFragment.getBinding();
                    binding8.getClass();
                    miteTroMainFragment.resetSwitch(binding8.missedSwitch);
                    MiteTroMainFragment.showPatternPrompt(miteTroMainFragment, R.string.call_thanks_pattern_missing_missed);
                } else {
                    if (!Intrinsics.areEqual(event2, MissingFuturePattern.INSTANCE)) {
                        ErrorReporter.report();
                        return result;
                    }
                    MiteTroMainFragment.showPatternPrompt(miteTroMainFragment, R.string.call_thanks_pattern_missing_future);
                }
                result = unit;
                return result;
            }
            case 9: {
                MiteTroSettings miteTroSettings = (MiteTroSettings) obj;
                MutableStateFlow mutableStateFlow2 = ((SubscriptionViewModel) target).uiStateFlow;
                // Puts the emitted settings into a copy of the main UI state.
                mutableStateFlow2.setValue(MiteTroMainUiState.copy((MiteTroMainUiState) mutableStateFlow2.getValue(), miteTroSettings, null, false, 0L, 0L, 0L, 0L, 126));
                return unit;
            }
            case 10:
                ((PatternPreviewViewModel) target).previewTextState.setValue((MiteTroSettings) obj);
                return unit;
            case 11:
                ((EventViewModel) target).resultState.setValue((MiteTroSettings) obj);
                return unit;
            case 12: {
                SoldeBexEvent event3 = (SoldeBexEvent) obj;
                SoldeBexFragment soldeBexFragment = (SoldeBexFragment) target;
                // A message is shown on the body layout, ClearInputs empties the name and phone
                // fields, and any other event is reported.
                if (event3 instanceof app.soldebex.ui.Message) {
                    BulkSmsBinding binding11 = soldeBexFragment.binding;
                    binding11.getClass();
                    c_2.u((ConstraintLayout) binding11.bodyLayout, ((app.soldebex.ui.Message) event3).text, 0);
                } else {
                    if (!Intrinsics.areEqual(event3, ClearInputs.INSTANCE)) {
                        ErrorReporter.report();
                        return result;
                    }
                    BulkSmsBinding binding9 = soldeBexFragment.binding;
                    binding9.getClass();
                    ((TextInputEditText) binding9.nameField).setText(null);
                    BulkSmsBinding binding10 = soldeBexFragment.binding;
                    binding10.getClass();
                    ((TextInputEditText) binding10.phoneField).setText(null);
                }
                result = unit;
                return result;
            }
            case 13: {
                SoldeBexSavedSelection soldeBexSavedSelection = (SoldeBexSavedSelection) obj;
                MutableStateFlow mutableStateFlow3 = ((SoldeBexViewModel) target).mutableState;
                // Retries until compareAndSet succeeds, so an update made between getValue and the
                // write is not overwritten. Each retry rebuilds the copy from the newest state.
                while (true) {
                    Object current = mutableStateFlow3.getValue();
                    // Copies the saved phonebook, pattern and line number selection into the
                    // state.
                    if (mutableStateFlow3.compareAndSet(current, SoldeBexUiState.copy$default((SoldeBexUiState) current, soldeBexSavedSelection.phonebookId, soldeBexSavedSelection.phonebookTitle, soldeBexSavedSelection.patternCode, soldeBexSavedSelection.patternPreview, soldeBexSavedSelection.patternAttributeKeys, soldeBexSavedSelection.lineNumber, false, 64))) {
                        return unit;
                    }
                }
            }
            case 14:
                ((TemplateListViewModel) target).templates.setValue((List) obj);
                return unit;
            default: {
                ProfileMessage profileMessage = (ProfileMessage) obj;
                // Profile messages follow the same null rule as actions 3 to 5.
                if (profileMessage != null) {
                    ContainerBinding binding12 = ((ProfileContactsSyncFragment) target).binding;
                    binding12.getClass();
                    c_2.u((ConstraintLayout) binding12.rootLayout, profileMessage.text, 0);
                    result = unit;
                } else {
                    ErrorReporter.report();
                }
                return result;
            }
        }
    }
}
