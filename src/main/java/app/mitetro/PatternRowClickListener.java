/*
 * Sends a row button click to the callbacks stored in the row's PatternViewHolder, passing the
 * SmsPatternSummary captured when the row was bound.
 */
package app.mitetro;

import android.view.View;

import mitetro.model.SmsPatternSummary;

/**
 * Click handler for the buttons of one pattern row: id 0 selects the pattern, any other id edits it.
 */
public final class PatternRowClickListener implements View.OnClickListener {
    public final int classId;
    public final PatternViewHolder holder;
    public final SmsPatternSummary item;

    public PatternRowClickListener(PatternViewHolder holder, SmsPatternSummary item, int classId) {
        this.classId = classId;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (classId) {
            case 0:
                {
                    SmsPatternSummary item = this.item;
                    // The captured item is passed, not one looked up from the holder's current
                    // position, so the click acts on the pattern shown at bind time.
                    holder.onSelect.invoke(item);
                    return;
                }
            default:
                {
                    SmsPatternSummary item = this.item;
                    holder.onEdit.invoke(item);
                    return;
                }
        }
    }
}
