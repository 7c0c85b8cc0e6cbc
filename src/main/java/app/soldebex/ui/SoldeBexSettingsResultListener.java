/*
 * Receives result bundles for the SoldeBex settings screen: kind 0 takes a picked phonebook, any
 * other kind a picked pattern code and body. Valid values go to the view model through a coroutine
 * launched on its scope, and the result key is then removed from the back stack entry's saved
 * state.
 */
package app.soldebex.ui;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.ViewModelKt;

import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;

import app.backup.SyncCoroutine;

import coroutines.CoroutineLauncher;

import kotlin.Unit;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

public final class SoldeBexSettingsResultListener implements Function1 {
  public final int kind;
  public final SoldeBexSettingsFragment fragment;
  public final NavBackStackEntry resultRegistry;

  public SoldeBexSettingsResultListener(SoldeBexSettingsFragment soldeBexSettingsFragment, NavBackStackEntry backStackEntry, int kind) {
    this.kind = kind;
    this.fragment = soldeBexSettingsFragment;
    this.resultRegistry = backStackEntry;
  }

  @Override
  public final Object invoke(Object obj) {
    final int kind = this.kind;
    BaseBundle bundle = (Bundle) obj;
    switch (kind) {
      case 0: {
        long pickedId = bundle.getLong("picked_phonebook_id", 0L);
        // A missing id reads as 0 and is ignored; only in that case is the result key left in
        // place.
        if (pickedId > 0L) {
          String title = bundle.getString("picked_phonebook_title");
          if (title == null) {
            // A missing title is sent as an empty string.
            title = "";
          }
          SoldeBexViewModel viewModel = this.fragment.getViewModel();
          CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SyncCoroutine(viewModel, pickedId, title, 4), 3);
          this.resultRegistry.getSavedStateHandle().remove("picked_phonebook_result");
        }
        return Unit.INSTANCE;
      }
      default: {
        String code = bundle.getString("code");
        // Null code becomes empty before trimming. A blank code launches nothing, yet the result
        // key is still removed.
        String trimmedCode = StringsKt.trim(code == null ? "" : code).toString();
        String body = bundle.getString("body");
        if (body == null) {
          body = "";
        }
        if (trimmedCode.length() > 0) {
          SoldeBexViewModel viewModel = this.fragment.getViewModel();
          CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new k0_2(trimmedCode, body, viewModel, null, 16), 3);
        }
        this.resultRegistry.getSavedStateHandle().remove("call_thanks_pattern_pick_result");
        return Unit.INSTANCE;
      }
    }
  }
}
