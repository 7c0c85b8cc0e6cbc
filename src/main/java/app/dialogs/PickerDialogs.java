/*
 * Shows a titled list in a bottom sheet and reports the chosen row's position in the caller's
 * list, not its position in the filtered view. The filter runnable rebuilds the adapter and the
 * shown index list together, so ListView position p maps to items index shown.get(p). It runs once
 * before the sheet opens and again after each search edit.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldetor.sms.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A list picker in a bottom sheet. A tapped row hands its index in items (as an Integer) to onPick
 * and closes the sheet; with search, typing narrows the rows to those containing the text.
 */
public final class PickerDialogs {
    private PickerDialogs() {
    }

    public static void showPicker(Fragment fragment, int titleRes, List<String> items, boolean searchable, Function1 onPick) {
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
        // Inflated without a parent, so the layout root's own layout params are ignored.
        View root = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_picker, null, false);
        ((TextView) root.findViewById(R.id.picker_sheet_title)).setText(titleRes);
        EditText search = root.findViewById(R.id.picker_sheet_search);
        search.setVisibility(searchable ? View.VISIBLE : View.GONE);
        ListView list = root.findViewById(R.id.picker_sheet_list);
        List<Integer> shown = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        Runnable filter = () -> {
            // The query is trimmed but its case is kept. With items ["Main", "main 2"], typing "
            // main" shows only "main 2", and shown becomes [1].
            String query = search.getText().toString().trim();
            shown.clear();
            adapter.clear();
            for (int i = 0; i < items.size(); i++) {
                if (query.isEmpty() || items.get(i).contains(query)) {
                    shown.add(i);
                    adapter.add(items.get(i));
                }
            }
        };
        filter.run();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter.run();
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The sheet is dismissed before onPick runs, and the index is looked up through shown
            // so that filtering does not shift it.
            dialog.dismiss();
            onPick.invoke(shown.get(position));
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
