/*
 * Runs one of several zero-argument actions, chosen by the integer kind in d, on the payload in e,
 * which each case casts to the type it expects. The actions include validating a compose form and
 * launching its send job, reloading groups, clearing a lookup cache and resetting its state,
 * building list adapters wired to click handlers, handing back the payload or an iterator over it,
 * opening shared preferences, and navigating to a web view. A kind paired with a payload of the
 * wrong type fails at the cast. Kinds without a case throw.
 */
package androidx.lifecycle;

import android.content.Context;
import android.os.Bundle;


import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.compose.SmsComposeFragment;
import com.taldetor.sms.ui.sms.groups.SmsGroupManageFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebooksFragment;
import com.taldetor.sms.ui.sms.tonumber.SmsToNumberFragment;
import com.taldetor.sms.ui.support.TicketDetailFragment;

import app.reset.DatabaseBackup;
import app.ui.listeners.LambdaHandler;
import app.phonebook.PhonebookRowAdapter;
import app.phonebook.PhonebooksActionHandler;
import app.dashboard.ComposeMessageEvent;
import app.dashboard.ComposeState;
import app.dashboard.ComposeViewModel;
import app.dashboard.ScheduleFetchTask;
import n3.GroupSelection;
import n3.RecipientSelection;
import n3.PhoneLine;
import app.backup.GroupLoadCoroutine;
import app.backup.GroupManageUiState;
import app.backup.GroupViewModel;
import app.support.TicketMessagesAdapter;
import sms.tonumber.ui.SmsToNumberState;
import sms.tonumber.ui.SmsToNumberViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;


public final class t0_2 implements kotlin.jvm.functions.Function0 {
   public final int d;
   public final Object e;

   public t0_2(int kind, Object payload) {
      this.d = kind;
      this.e = payload;
   }

   @Override
   public final Object invoke() {
      int k = d;
      boolean z = true;
      switch (k) {
         case 2: {
            ComposeViewModel viewModel = ((SmsComposeFragment) this.e).getViewModel();
            Context context = viewModel.context;
            ComposeState state = (ComposeState) viewModel.stateFlow.getValue();

            // Returns at once while a send is already in progress, so a repeated tap cannot start
            // a second job.
            if (state.sending) return kotlin.Unit.INSTANCE;
            // Trimming makes whitespace-only text count as empty, and the trimmed text is what
            // gets sent.
            String text = kotlin.text.StringsKt.trim((CharSequence) state.text).toString();
            PhoneLine line = state.line;
            List contacts = state.recipients;
            GroupSelection contact = state.contact;
            RecipientSelection group = state.group;

            // The checks run in a fixed order and each one posts a single error and returns, so
            // only the first failure is shown. For example, empty text with no line selected
            // reports only the text error.
            if (text.length() == 0) {
               context.getClass();
               String msg = context.getString(R.string.sms_compose_error_text_required);
               viewModel.handleEvent(new ComposeMessageEvent(Objects.requireNonNull(msg)));
               return kotlin.Unit.INSTANCE;
            } else if (line == null) {
               context.getClass();
               String msg = context.getString(R.string.sms_compose_error_line_required);
               viewModel.handleEvent(new ComposeMessageEvent(Objects.requireNonNull(msg)));
               return kotlin.Unit.INSTANCE;
            }
            if (state.scheduled) {
               Long scheduleTime = state.scheduledAt;
               // The time must be strictly later than now. A scheduledAt equal to the current
               // millisecond is rejected, as is a missing time.
               if (scheduleTime == null || scheduleTime <= System.currentTimeMillis()) {
                  context.getClass();
                  String msg = context.getString(R.string.sms_compose_error_schedule_future);
                  viewModel.handleEvent(new ComposeMessageEvent(Objects.requireNonNull(msg)));
                  return kotlin.Unit.INSTANCE;
               }
            }

            // Any one of the three recipient sources is enough. The error appears only when all
            // three are absent or empty.
            if (contact == null && group == null && contacts.isEmpty()) {
               context.getClass();
               String msg = context.getString(R.string.sms_compose_error_no_recipients);
               viewModel.handleEvent(new ComposeMessageEvent(Objects.requireNonNull(msg)));
               return kotlin.Unit.INSTANCE;
            }
            // A personalized send to contacts with names must include the placeholder token. The
            // match is case-sensitive because ignoreCase is false.
            if (state.personalized && state.hasContactNames && !kotlin.text.StringsKt.contains(text, viewModel.placeholderToken, false)) {
               context.getClass();
               String msg = context.getString(R.string.sms_compose_error_name_token_required);
               viewModel.handleEvent(new ComposeMessageEvent(Objects.requireNonNull(msg)));
               return kotlin.Unit.INSTANCE;
            }
            // The previous job is cancelled before the field is overwritten, so at most one send
            // job stays referenced and running.
            kotlinx.coroutines.Job recipientJob = viewModel.recipientsJob;
            if (recipientJob != null) {
               recipientJob.cancel(null);
            }

            viewModel.recipientsJob = coroutines.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new ScheduleFetchTask(viewModel, state, contact, text, line, group, contacts, null), 3);
            return kotlin.Unit.INSTANCE;
         }
         case 4: {
            GroupViewModel viewModel = ((SmsGroupManageFragment) this.e).getViewModel();
            // Nothing is loaded while the screen reports itself busy, which stops loads from
            // overlapping.
            if (((GroupManageUiState) viewModel.state.getValue()).isBusy) return kotlin.Unit.INSTANCE;

            coroutines.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new GroupLoadCoroutine(viewModel, null, 0), 3);
            return kotlin.Unit.INSTANCE;
         }
         case 6: {
            Iterable collection = (Iterable) this.e;
            // A fresh iterator is returned on every call, so each caller iterates from the start.
            return collection.iterator();
         }
         case 7:
            return this.e;
         case 8: {
            PhonebooksFragment fragment = (PhonebooksFragment) this.e;
            // The three handlers share the fragment and differ only by index (0, 1, 2), which
            // selects the action each one performs.
            PhonebooksActionHandler onSend = new PhonebooksActionHandler(fragment, 0);
            PhonebooksActionHandler onManage = new PhonebooksActionHandler(fragment, 1);
            PhonebooksActionHandler onPick = new PhonebooksActionHandler(fragment, 2);
            // The picker flag is read once, when the adapter is built. Later changes to the
            // fragment's flag do not reach this adapter.
            boolean pickerMode = fragment.pickerMode;
            return new PhonebookRowAdapter(onSend, onManage, onPick, pickerMode);
         }
         case 9: {
            SmsToNumberViewModel viewModel = ((SmsToNumberFragment) this.e).getViewModel();
            LinkedHashMap cache = viewModel.cache;

            // The state is only touched when the cache held entries, so an already empty cache
            // causes no state emission.
            if (!cache.isEmpty()) {
               cache.clear();
               kotlinx.coroutines.flow.MutableStateFlow stateFlow = viewModel.__state;

               Object current;
               // Compare-and-set loop: it rereads the current state and retries until no
               // concurrent update slipped in. The new state is a copy of the current one with an
               // empty list.
               do current = stateFlow.getValue();
               while (!stateFlow.compareAndSet(current, SmsToNumberState.copy((SmsToNumberState) current, null, null, kotlin.collections.CollectionsKt.emptyList(), 3)));
            }

            return kotlin.Unit.INSTANCE;
         }
         case 10: {
            TicketDetailFragment fragment = (TicketDetailFragment) this.e;
            LambdaHandler handler = new LambdaHandler(13, fragment);
            return new TicketMessagesAdapter(handler);
         }
         case 15:
            return (List) this.e;
         case 16:
            // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
            return ((DatabaseBackup) this.e).context.getSharedPreferences("backup_prefs", 0);
         case 17: {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.e;
            androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
            String url = fragment.getString(R.string.external_url_terms_conditions);

            String title = fragment.getString(R.string.auth_legal_title);

            // The terms URL and the legal title are passed as the url and toolbarTitle arguments
            // of the web view destination.
            navController.navigate(R.id.appWebViewFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("url", url), new kotlin.Pair("toolbarTitle", title)}), null);
            return kotlin.Unit.INSTANCE;
         }
         // Any kind not listed above ends here and throws, with the kind included in the message.
         default:
            // The other kinds are library lambdas nobody in the app constructs (t0_2LibraryCases).
            throw new IllegalArgumentException("t0_2 kind " + k);
      }
   }
}
