/*
 * On click, hands the stored index to the handler and then dismisses the dialog; the handler
 * therefore still runs while the sheet is showing.
 */
package app.flow;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A row of an option sheet: hands the row's index to the handler and closes the sheet.
 */
public final class IndexedPickListener implements View.OnClickListener {
    public final Function1 handler;
    public final int index;
    public final Dialog dialog;
    public final int kind;

    public IndexedPickListener(Function1 handler, int index, Dialog dialog, int kind) {
        this.handler = handler;
        this.index = index;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        handler.invoke(index);
        dialog.dismiss();
    }
}
