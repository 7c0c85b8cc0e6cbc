/*
 * Makes a list of checkbox rows behave as a single choice that cannot be emptied: checking one row
 * unchecks the rest, and unchecking the last checked row re-checks the first. A shared BooleanRef
 * suppresses the callbacks caused by its own setChecked calls. After each change it restyles all
 * rows with the checked and unchecked typefaces.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Iterator;

import app.style.RowStyler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SingleChoiceCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * A mutable holder, so every row's listener given the same BooleanRef sees the flag raised
     * here while setChecked calls fire their callbacks.
     */
    public final Ref.BooleanRef lock;
    public final ArrayList<RowUi> items;
    /**
     * The row left checked when this listener's box is checked; the comparison uses this field,
     * not the button argument, so it must be the row that owns the button.
     */
    public final RowUi exceptButton;
    public final Typeface checkedTypeface;
    public final Typeface uncheckedTypeface;

    public SingleChoiceCheckListener(Ref.BooleanRef lock, ArrayList<RowUi> items, RowUi exceptButton, Typeface checkedTypeface, Typeface uncheckedTypeface) {
        this.lock = lock;
        this.items = items;
        this.exceptButton = exceptButton;
        this.checkedTypeface = checkedTypeface;
        this.uncheckedTypeface = uncheckedTypeface;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Iterator iter;
        // the lock keeps the programmatic setChecked calls below from re-entering this listener
        if (this.lock.element) {
            return;
        }
        if (isChecked) {
            this.lock.element = true;

            iter = this.items.iterator();
            while (iter.hasNext()) {
                Object p = iter.next();
                RowUi it = (RowUi)p;
                if (!Intrinsics.areEqual(it, this.exceptButton)) {
                    it.checkBox.setChecked(false);
                }
            }

            // Released before restyling, so only the unchecking loop is suppressed.
            this.lock.element = false;
            RowStyler.apply(this.items, this.checkedTypeface, this.uncheckedTypeface);
            return;
        }
        // at least one row stays checked
        boolean anyChecked = false;
        iter = this.items.iterator();
        for (;;) {
            if (!iter.hasNext()) break;
            Object q = iter.next();
            RowUi it = (RowUi)q;
            if (it.checkBox.isChecked()) {
                anyChecked = true;
                break;
            }
        }
        if (!anyChecked) {
            this.lock.element = true;
            // Throws NoSuchElementException if items is empty. If the row just unchecked is the
            // first row, it is checked again at once.
            RowUi fallbackRow = (RowUi)kotlin.collections.CollectionsKt.first(this.items);
            fallbackRow.checkBox.setChecked(true);
            this.lock.element = false;
            RowStyler.apply(this.items, this.checkedTypeface, this.uncheckedTypeface);
        }
    }
}
