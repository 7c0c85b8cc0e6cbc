/*
 * Reacts to text edits on several different screens through one TextWatcher, whose integer kind,
 * fixed at construction, selects the behaviour. The target is cast to the screen or handler that
 * kind expects. Most kinds act in afterTextChanged: they normalise the text and compare it with
 * the current view-model state. Only when the text differs do they write new state and start a
 * refresh, cancelling an older job first where one is stored. Kind 5 brackets each edit with
 * beforeChange and afterChange on a tracker, kind 3 forwards onTextChanged to a callback, and the
 * default kind rebuilds a pattern editor's variable rows from the text.
 */
package app.ui.listeners;

import android.view.View;
import app.util.PersianDigits;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.TwoFactorFragment;
import com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment;
import com.taldetor.sms.ui.reports.SendRequestItemsFragment;
import com.taldetor.sms.ui.sms.compose.SmsComposeFragment;
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ChildJobGroup;
import app.mitetro.VariableUi;
import collections.CollectionUtil;
import app.dashboard.ComposeState;
import app.dashboard.ComposeViewModel;
import app.contacts.ContactsUiState;
import app.contacts.ContactsViewModel;
import kotlinx.coroutines.Job;
import coroutines.CoroutineLauncher;
import app.editing.EditingHost;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.input.TextChangeCallback;
import lists.ListBuilder;
import app.phonebook.LoadContactsAction;
import app.phonebook.PhonebookContactsUiState;
import app.phonebook.PhonebookContactsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;

/**
 * Holds only kind and target; the jobs, flows and maps it updates all live on the target, so
 * several watchers on one target share that state.
 */
public final class FieldTextWatcher implements TextWatcher {

    // Which logic body to run.
    public final int kind;

    // Captured owner. Cast to the concrete type matching `kind` inside the
    // switch.
    public final Object target;

    /**
     * No check ties target to kind; a mismatch surfaces as ClassCastException on the first
     * callback that reaches a casting branch.
     */
    public FieldTextWatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private void onEditableChanged(Editable editable) {
    }

    private void onSearchChanged(int start, int before, int count, CharSequence s) {
    }

    private void onPhoneChanged(int start, int before, int count, CharSequence s) {
    }

    private void onContactsChanged(int start, int before, int count, CharSequence s) {
    }

    private void onFilterChanged(int start, int before, int count, CharSequence s) {
    }

    private void onPatternChanged(int start, int before, int count, CharSequence s) {
    }

    private void onNameChanged(int start, int before, int count, CharSequence s) {
    }

    private void onNumberChanged(int start, int before, int count, CharSequence s) {
    }

    private void onCodeChanged(int start, int before, int count, CharSequence s) {
    }

    private void onTagChanged(int start, int before, int count, CharSequence s) {
    }

    private void onNoteChanged(int start, int before, int count, CharSequence s) {
    }

    private void onLabelChanged(int start, int before, int count, CharSequence s) {
    }

    private void onValueChanged(int start, int before, int count, CharSequence s) {
    }

    private void onTitleChanged(int start, int before, int count, CharSequence s) {
    }

    private void onBodyChanged(int start, int before, int count, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                SendRequestItemsFragment fragment = (SendRequestItemsFragment) this.target;
                // Cancels any load still running for the previous query, so only the latest text
                // drives the list; the new Job is stored back so the next keystroke can cancel it
                // in turn.
                Job job = fragment.loadJob;
                if (job != null) {
                    job.cancel(null);
                }
                String query = editable == null ? null : editable.toString();
                if (query == null) {
                    query = "";
                }
                // Launched in the view's lifecycleScope, so the load is also cancelled when that
                // lifecycle is destroyed.
                fragment.loadJob = CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, new SmsActionLambda(fragment, query, null, 1), 3);
                return;
            }
            case 1: {
                SmsComposeFragment fragment = (SmsComposeFragment) this.target;
                ComposeViewModel viewModel = fragment.getViewModel();
                String text = editable == null ? null : editable.toString();
                if (text == null) {
                    text = "";
                }
                kotlinx.coroutines.flow.MutableStateFlow flow = viewModel.stateFlow;
                // New state is written only when the text differs from the stored message, so
                // setting identical text again does not call ComposeViewModel.sendMessage a second
                // time.
                if (!text.equals(((ComposeState) flow.getValue()).message)) {
                    flow.setValue(ComposeState.withText((ComposeState) flow.getValue(), text));
                    ComposeViewModel.sendMessage(viewModel);
                }
                return;
            }
            case 2: {
                SmsContactsFragment fragment = (SmsContactsFragment) this.target;
                ContactsViewModel viewModel = fragment.getViewModel();
                String raw = editable == null ? null : editable.toString();
                // A null Editable becomes "", and the text is passed through
                // PersianDigits.toAsciiDigits before comparison, so the stored query and the
                // comparison use the same converted form.
                String cleaned = PersianDigits.toAsciiDigits(raw != null ? raw : "");
                kotlinx.coroutines.flow.MutableStateFlow flow = viewModel.state;
                if (!cleaned.equals(((ContactsUiState) flow.getValue()).query)) {
                    flow.setValue(ContactsUiState.copy((ContactsUiState) flow.getValue(), null, false, null, cleaned, false, null, 0, 0, 247));
                    // refreshContacts is called after the state write and only when the query
                    // changed.
                    viewModel.refreshContacts();
                }
                return;
            }
            // Kind 3 does its work in onTextChanged instead.
            case 3:
                return;
            case 4: {
                PhonebookContactsFragment fragment = (PhonebookContactsFragment) this.target;
                PhonebookContactsViewModel viewModel = fragment.getViewModel();
                String raw = editable == null ? null : editable.toString();
                String query = PersianDigits.toAsciiDigits(raw != null ? raw : "");
                MutableStateFlow flow = viewModel.uiState;
                // Returning early on an unchanged query also skips cancelling the refresh already
                // running.
                if (query.equals(((PhonebookContactsUiState) flow.getValue()).searchQuery)) {
                    return;
                }
                flow.setValue(PhonebookContactsUiState.copy((PhonebookContactsUiState) flow.getValue(), null, query, false, 0, false, false, false, 125));
                // The older refresh is cancelled after the state update and just before the new
                // launch, so a slower earlier load is cancelled.
                Job job = viewModel.refreshJob;
                if (job != null) {
                    job.cancel(null);
                }
                viewModel.refreshJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new LoadContactsAction(viewModel, null, 1), 3);
                return;
            }
            case 5: {
                // Pairs with kind 5 in beforeTextChanged: each edit calls beforeChange first and
                // then afterChange on the tracker returned by getTracker().
                EditingHost owner = (EditingHost) this.target;
                owner.getTracker().afterChange();
                return;
            }
            // The length test is exact, so deleting from seven characters back to six, or pasting
            // exactly six, also calls submitCode, and each return to six calls it again.
            case 6:
                // Submit once six characters have been entered.
                if (editable != null && editable.length() == 6) {
                    ((TwoFactorFragment) this.target).submitCode();
                }
                return;
            default: {
                // Every other kind is the pattern editor. The text is scanned for variable names,
                // entries is pruned and extended to match, and all row views are rebuilt from
                // scratch on each edit.
                MiteTroPatternEditFragment fragment = (MiteTroPatternEditFragment) this.target;
                String patternText = editable == null ? null : editable.toString();
                if (patternText == null) {
                    patternText = "";
                }
                LinkedHashMap<String, VariableUi> entries = fragment.entries;

                // Collect the distinct variable names found in the pattern.
                Sequence mappedSequence = SequencesKt.filter(SequencesKt.mapNotNull(MiteTroPatternEditFragment.VARIABLE_PATTERN.findAll(patternText, 0),
                        (Function1<MatchResult, String>) match -> match.getGroupValues().get(1)), (Function1<String, Boolean>) name -> !name.isEmpty());
                // Group 1 of each VARIABLE_PATTERN match is taken as the name, empty names are
                // dropped, and distinct keeps first-seen order; for example, names a, b, a give
                // [a, b].
                Iterator iterator = SequencesKt.distinct(mappedSequence).iterator();
                List varVars;
                // Turns the sequence into a list in first-seen order, using dedicated empty and
                // single-element lists for zero or one name.
                if (!iterator.hasNext()) {
                    varVars = CollectionsKt.emptyList();
                } else {
                    Object first = iterator.next();
                    if (!iterator.hasNext()) {
                        varVars = ListBuilder.of(first);
                    } else {
                        ArrayList list = new ArrayList<>();
                        list.add(first);
                        while (iterator.hasNext()) {
                            list.add(iterator.next());
                        }
                        varVars = list;
                    }
                }

                Set<String> foundVars = CollectionUtil.toSet(varVars);

                // Names no longer in the text are removed, so a variable deleted and typed again
                // starts over with a fresh VariableUi.
                for (String key : (List<String>) CollectionUtil.toList(entries.keySet())) {
                    if (!foundVars.contains(key)) {
                        entries.remove(key);
                    }
                }

                // Only new names get a default VariableUi; existing entries keep their type and
                // length across keystrokes.
                for (String var : (List<String>) varVars) {
                    if (!entries.containsKey(var)) {
                        entries.put(var, new VariableUi());
                    }
                }

                // The subtitle shows only when at least one variable name was found.
                boolean isVisible = !varVars.isEmpty();
                fragment.binding.subtitleView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

                // Rows are rebuilt on every keystroke, so no setting is kept in the views; the
                // type and length shown come from entries.
                fragment.binding.contentLayout.removeAllViews();

                LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
                for (String var : (List<String>) varVars) {
                    // Inflated with attachToRoot false; the card is added to the layout explicitly
                    // at the end of the loop.
                    ChildJobGroup group = ChildJobGroup.bind(inflater.inflate(R.layout.item_call_thanks_pattern_var_row, fragment.binding.contentLayout, false));
                    MaterialCardView card = (MaterialCardView) group.card;
                    MaterialTextView nameLabel = (MaterialTextView) group.label;
                    MaterialButton typeBtn = (MaterialButton) group.button;
                    TextView lengthInput = (TextInputEditText) group.input;

                    VariableUi ui = entries.get(var);
                    // A fallback only: after the sync above, every name in varVars already has an
                    // entry.
                    if (ui == null) {
                        ui = new VariableUi();
                    }

                    nameLabel.setText("%" + var + "%");
                    typeBtn.setText(fragment.getVarTypeLabel(ui.type));

                    int len = ui.length;
                    // A length of zero or less shows an empty field rather than "0"; for example,
                    // 12 shows "12" and 0 shows "".
                    String lenText = (len > 0) ? String.valueOf(len) : null;
                    lengthInput.setText((String) (lenText != null ? lenText : ""));

                    // Each type button gets its own listener, carrying the variable name, its row
                    // group and the constant 2.
                    typeBtn.setOnClickListener(new ActionClickHandler(fragment, var, group, 2));

                    fragment.binding.contentLayout.addView(card);
                }

                // The counter is updated last, with the full pattern text, after the rows are
                // rebuilt.
                fragment.updateCounter(patternText);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only kind 5 reacts before a change; every other kind returns at once.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            case 5: {
                EditingHost owner = (EditingHost) this.target;
                owner.getTracker().beforeChange();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only kind 3 uses this event; its target is the callback, which receives the same four
        // arguments unchanged.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return;
            case 3: {
                TextChangeCallback handler = (TextChangeCallback) this.target;
                handler.onTextChanged(s, start, before, count);
                return;
            }
            default:
                return;
        }
    }
}
