/*
 * Click handler for one send-log row that forwards the row's entry to the adapter's onRetry
 * callback.
 */
package app.mitetro;

import android.view.View;

import mitetro.model.MiteTroSendLogEntry;

public final class CheckedItemClickListener implements View.OnClickListener {
    public final boolean checked;
    public final MiteTroLogAdapter holder;
    public final MiteTroSendLogEntry item;

    public CheckedItemClickListener(boolean z, MiteTroLogAdapter miteTroLogAdapter, MiteTroSendLogEntry miteTroSendLogEntry) {
        this.checked = z;
        this.holder = miteTroLogAdapter;
        this.item = miteTroSendLogEntry;
    }

    @Override
    public final void onClick(View view) {
        // The flag is fixed at construction, so a listener built with checked set to true ignores
        // every click.
        if (!this.checked) {
            holder.onRetry.invoke(this.item);
        }
    }
}
