/*
 * Handles clicks on the SoldeBex screen, with kind chosen per button: 0 goes back, 1 and 2 both
 * open the settings screen, and any other kind submits. Submitting reads the body and phone fields
 * and the view model's current state, then launches one task on the view model's scope: a
 * SoldeBexLoadTask for missing input or a rejected phone, or a SoldeBexSaveTask with the cleaned
 * values.
 */
package app.soldebex.ui;

import androidx.navigation.fragment.NavHostFragment;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.soldebex.SoldeBexFragment;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.BulkSmsBinding;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.flow.MutableStateFlow;


import kotlin.text.StringsKt;

import app.phone.StreamCopier;

public final class SoldeBexClickListener implements android.view.View.OnClickListener {
  public final int kind;
  public final SoldeBexFragment fragment;

  public SoldeBexClickListener(SoldeBexFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    final int kind = this.kind;
    final SoldeBexFragment fragment = this.fragment;

    switch (kind) {
      case 0:
        NavHostFragment.findNavController(fragment).popBackStack();
        break;

      case 1:
        NavHostFragment.findNavController(fragment)
          .navigate(R.id.action_soldeBexFragment_to_soldeBexSettingsFragment, null, null);
        break;

      case 2:
        NavHostFragment.findNavController(fragment)
          .navigate(R.id.action_soldeBexFragment_to_soldeBexSettingsFragment, null, null);
        break;

      default:
        SoldeBexViewModel next = (SoldeBexViewModel) fragment.viewModel.getValue();
        final BulkSmsBinding valueParameters = fragment.binding;
        final Editable name = ((TextInputEditText) valueParameters.bodyInput).getText();

        String schedule;
        if (name != null) {
          schedule = name.toString();
        } else {
          schedule = null;
        }
        // A null Editable or text becomes an empty string, so the trim and length checks below
        // never see null.
        if (schedule == null) {
          schedule = "";
        }
        final BulkSmsBinding binding2 = fragment.binding;
        final Editable content = ((TextInputEditText) binding2.phoneInput).getText();

        String text2;
        if (content != null) {
          text2 = content.toString();
        } else {
          text2 = null;
        }
        if (text2 == null) {
          text2 = "";
        }

        // The state is read once here; this snapshot is what the save task receives.
        final MutableStateFlow state = next.mutableState;
        final SoldeBexUiState value3 = (SoldeBexUiState) state.getValue();
        final Long phonebookId = value3.selectedPhonebookId;
        final String patternCode = value3.patternCode;

        String invoke;
        if (patternCode != null) {
          // A whitespace-only pattern code trims to empty and counts as missing, e.g. "  " gives
          // length 0.
          invoke = StringsKt.trim(patternCode).toString();
        } else {
          invoke = null;
        }
        if (invoke == null) {
          invoke = "";
        }

        // With no phonebook or no pattern code, SoldeBexLoadTask kind 2 is launched and nothing is
        // saved.
        if (phonebookId == null || invoke.length() == 0) {
          CoroutineLauncher.launch(ViewModelKt.getViewModelScope(next), null, new SoldeBexLoadTask(next, null, 2), 3);
        } else if (!((SoldeBexUiState) state.getValue()).isSubmitting) {
          final String normalizePhone = StreamCopier.normalizePhone(text2);
          // A phone number that normalizePhone rejects by returning null launches kind 3 instead
          // of a save.
          if (normalizePhone == null) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(next), null, new SoldeBexLoadTask(next, null, 3), 3);
          } else {
            // The body reaches the save task twice: trimmed, and as null when trimming leaves it
            // empty, e.g. "  " gives "" and null.
            final String trim = StringsKt.trim(schedule)
                                   .toString();
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(next), null,
                  new SoldeBexSaveTask(next, value3, trim,
                                             phonebookId, normalizePhone,
                                             trim.length() == 0 ? null : trim, invoke,
                                             null), 3);
          }
        }
    }
  }
}
