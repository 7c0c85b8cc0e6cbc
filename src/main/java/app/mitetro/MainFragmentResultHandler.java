/*
 * Routes results picked in the main screen's dialogs and pickers back into its
 * SubscriptionViewModel, with one branch per kind. Kind 0 takes a chosen PhoneLine, 1 an amount, 2
 * an integer duplicate-policy code, and any other kind a result Bundle from the phonebook picker.
 * Each branch launches its work as a coroutine in the view model's scope, so the work outlives the
 * dialog that produced the value. The phonebook branch also updates the line label on screen and
 * clears the saved-state entry it came from.
 */
package app.mitetro;

import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.backup.SyncCoroutine;
import app.tasks.SettingsUpdateTask;
import mitetro.model.DuplicatePolicy;
import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroMainFragment;
import kotlin.Unit;
import collections.CollectionUtil;
import kotlin.text.StringsKt;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Job;
import androidx.navigation.NavBackStackEntry;
import n3.PhoneLine;
import androidx.navigation.fragment.FragmentKt;
import kotlin.jvm.functions.Function1;
import functions.Callback;

public final class MainFragmentResultHandler implements Callback {
   /**
    * Set by the creator and decides which type invoke casts its argument to, so a value of the
    * wrong type throws ClassCastException.
    */
   public final int kind;
   public final MiteTroMainFragment fragment;

   public MainFragmentResultHandler(MiteTroMainFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      MiteTroMainFragment fragment = this.fragment;
      switch (kind) {
         case 0: {
            PhoneLine line = (PhoneLine)value;
            SubscriptionViewModel viewModel = fragment.getViewModel();
            String number = line.number;
            // Saves the picked line's number through a settings-update task launched in the view
            // model's scope.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SettingsUpdateTask(viewModel, number, null, 24), 3);
            return unit;
         }
         case 1: {
            long amount = (Long)value;
            SubscriptionViewModel viewModel = fragment.getViewModel();
            // Amounts outside 50,000 to 500,000,000 inclusive are dropped silently: 49,999
            // launches nothing, while 50,000 starts a sync.
            if (amount >= 50000L && amount <= 500000000L) {
               Job loadJob = viewModel.loadJob;
               // Only one sync runs at a time; a result that arrives while loadJob is still active
               // is ignored, not queued.
               if (loadJob == null || !loadJob.isActive()) {
                  viewModel.loadJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SyncCoroutine(viewModel, amount, null, 2), 3);
               }
            }
            return unit;
         }
         case 2: {
            // An integer with no matching DuplicatePolicy entry gives null, and then nothing is
            // saved.
            DuplicatePolicy policy = (DuplicatePolicy)CollectionUtil.fromValue((Integer)value, DuplicatePolicy.ENTRIES);
            if (policy != null) {
               SubscriptionViewModel viewModel = fragment.getViewModel();
               CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SettingsUpdateTask(viewModel, policy, null, 23), 3);
            }
            return unit;
         }
         default: {
            BaseBundle result = (Bundle)value;
            // A missing id reads as 0, so the positive check below covers both an absent id and a
            // non-positive one.
            long phonebookId = result.getLong("picked_phonebook_id", 0L);
            if (phonebookId > 0L) {
               String title = result.getString("picked_phonebook_title");
               String lineTitle = title == null ? "" : title;
               SubscriptionViewModel viewModel = fragment.getViewModel();
               CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SyncCoroutine(viewModel, phonebookId, lineTitle, null, 3), 3);
               TextView lineView = fragment.getBinding().lineView;
               // The view model receives the empty title; only the on-screen label shows the
               // fallback text.
               if (StringsKt.isBlank(lineTitle)) {
                  lineTitle = fragment.getString(R.string.call_thanks_line_not_selected);
               }

               lineView.setText(lineTitle);
               NavBackStackEntry previousBackStackEntry = FragmentKt.findNavController(fragment).getPreviousBackStackEntry();
               if (previousBackStackEntry != null) {
                  SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
                  if (savedStateHandle != null) {
                     // the picked result is consumed once
                     savedStateHandle.remove("picked_phonebook_result");
                  }
               }
            }
            return unit;
         }
      }
   }
}
