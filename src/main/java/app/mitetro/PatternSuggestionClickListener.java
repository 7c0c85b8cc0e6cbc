/*
 * Applies a type chosen from a suggestion sheet to one named variable: it replaces the entry in
 * the fragment's entries map with the selected ValueKind, tells the callback, and closes the
 * sheet.
 */
package app.mitetro;

import android.view.View;

import app.dashboard.ComposeActionHandler;
import com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment;
import kotlin.text.Regex;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.LinkedHashMap;
import java.util.List;

public final class PatternSuggestionClickListener implements View.OnClickListener {
   public final List patterns;
   public final int index;
   public final MiteTroPatternEditFragment fragment;
   public final String name;
   public final ComposeActionHandler callback;
   public final BottomSheetDialog dialog;

   public PatternSuggestionClickListener(List patterns, int index, MiteTroPatternEditFragment fragment, String name, ComposeActionHandler callback, BottomSheetDialog dialog) {
      this.patterns = patterns;
      this.index = index;
      this.fragment = fragment;
      this.name = name;
      this.callback = callback;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      Regex regex = MiteTroPatternEditFragment.REGEX;
      ValueKind selected = (ValueKind)this.patterns.get(this.index);
      LinkedHashMap entries = this.fragment.entries;
      String name = this.name;
      VariableUi current = (VariableUi)entries.get(name);
      // Keeps the variable's existing length; with no entry yet, it takes the default length of a
      // new VariableUi.
      int length = (current == null ? new VariableUi() : current).length;
      entries.put(name, new VariableUi(selected, length));
      // The callback runs after the map update, so it already sees the new type in entries.
      this.callback.invoke(selected);
      this.dialog.dismiss();
   }
}
