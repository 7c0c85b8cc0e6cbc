/*
 * Click handler for a send-log row that hands the row's entry to one of two adapter callbacks,
 * chosen by the kind fixed at construction.
 */
package app.mitetro;

import android.view.View;

import mitetro.model.MiteTroSendLogEntry;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final MiteTroLogAdapter holder;
    public final MiteTroSendLogEntry item;

    public ItemClickListener(MiteTroLogAdapter miteTroLogAdapter, MiteTroSendLogEntry miteTroSendLogEntry, int i) {
        this.kind = i;
        this.holder = miteTroLogAdapter;
        this.item = miteTroSendLogEntry;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 routes to onDelete, and 1 or any other value routes to onDetail, so an unexpected
        // kind opens details rather than failing.
        switch (this.kind) {
            case 0: {
                MiteTroSendLogEntry miteTroSendLogEntry = this.item;
                holder.onDelete.invoke(miteTroSendLogEntry);
                return;
            }
            default: {
                MiteTroSendLogEntry miteTroSendLogEntry = this.item;
                holder.onDetail.invoke(miteTroSendLogEntry);
                return;
            }
        }
    }
}
