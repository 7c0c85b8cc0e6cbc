/*
 * Packages a deferred action as a Kotlin Function0 whose invoke runs one of five behaviours chosen
 * by kind, casting target to a screen fragment and argument to the item being acted on. Each
 * branch gets the fragment's view model. It then either removes an entry from a map and refreshes
 * state, or launches a coroutine in the view model's scope, usually only when the current UI state
 * is idle. Kinds 2, 5 and 6, and any value below 0 or above 7, throw IllegalArgumentException, so
 * a kind must be paired with matching target and argument types.
 */
package app.backup;

import com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment;
import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment;
import com.taldetor.sms.ui.sms.groups.SmsGroupManageFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;
import com.taldetor.sms.ui.sms.tonumber.SmsToNumberFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import app.ui.listeners.SmsActionLambda;
import contacts.Contact;
import sms.group.SmsGroupMember;
import collections.CollectionUtil;
import kotlin.Unit;
import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.phonebook.PhonebookManageUiState;
import app.phonebook.PhonebookViewModel;
import h3.SmsTemplate;
import templates.DefaultSmsTemplatesViewModel;
import templates.TemplateDeleteLambda;
import sms.tonumber.ui.SmsToNumberState;
import sms.tonumber.ui.SmsToNumberViewModel;

/**
 * Runs one of several deferred actions, selected by kind, on the given target and argument.
 */
public final class GroupFlowAction implements Function0 {
    public final int kind;

    public final Object target;

    public final Object argument;

    public GroupFlowAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                SmsGroupCreateFragment fragment = (SmsGroupCreateFragment) target;
                MemberDraft member = (MemberDraft) argument;
                DetailViewModel viewModel = fragment.getViewModel();
                // Members are keyed by phone, and the details refresh only when a key was actually
                // present, so a repeated tap on a row already removed changes nothing.
                if (viewModel.items.remove(member.phone) != null) {
                    viewModel.updateDetails(false);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                SmsGroupManageFragment fragment = (SmsGroupManageFragment) target;
                SmsGroupMember member = (SmsGroupMember) argument;
                GroupViewModel viewModel = fragment.getViewModel();
                // While the state reports isBusy, the tap is dropped rather than queued; otherwise
                // SmsActionLambda is built with the member and 8 as its last argument.
                if (!((GroupManageUiState) viewModel.uiState.getValue()).isBusy) {
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new SmsActionLambda(viewModel, member, null, 8), 3);
                }
                return Unit.INSTANCE;
            }

            case 3: {
                PhonebookManageFragment fragment = (PhonebookManageFragment) target;
                Contact contact = (Contact) argument;
                PhonebookViewModel viewModel = fragment.getViewModel();
                kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
                // Both a contact load and a running operation block the launch, so the action
                // starts only from an idle screen; this branch launches with an empty context and
                // default start, passing 15 to SmsActionLambda.
                if (!((PhonebookManageUiState) uiState.getValue()).isLoadingContacts && !((PhonebookManageUiState) uiState.getValue()).isBusy) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SmsActionLambda(viewModel, contact, null, 15));
                }
                return Unit.INSTANCE;
            }

            case 4: {
                SmsToNumberFragment fragment = (SmsToNumberFragment) target;
                String mobile = (String) argument;
                SmsToNumberViewModel viewModel = fragment.getViewModel();
                LinkedHashMap selected = viewModel.selected;
                if (selected.remove(mobile) != null) {
                    kotlinx.coroutines.flow.MutableStateFlow stateFlow = viewModel.__state;
                    Object current;
                    SmsToNumberState state;
                    Collection values;
                    // Compare-and-set loop: if another writer replaced the state between the read
                    // and the write, compareAndSet fails and the copy is rebuilt from the newer
                    // value, so no concurrent update is lost. On each pass the selected map's
                    // values are copied into a new list.
                    do {
                        current = stateFlow.getValue();
                        state = (SmsToNumberState) current;
                        values = selected.values();
                    } while (!stateFlow.compareAndSet(current, SmsToNumberState.copy$default(state, null, null, CollectionUtil.toList(values), 3)));
                }

                return Unit.INSTANCE;
            }

            case 7: {
                DefaultSmsTemplatesFragment fragment = (DefaultSmsTemplatesFragment) target;
                SmsTemplate template = (SmsTemplate) argument;
                DefaultSmsTemplatesViewModel viewModel = fragment.getViewModel();
                String id = template.id;
                // Deletion is launched without any busy check and is identified only by the
                // template's id.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new TemplateDeleteLambda(viewModel, id, null), 3);
                return Unit.INSTANCE;
            }

            default:
                throw new IllegalArgumentException("GroupFlowAction kind " + kind);
        }
    }
}
