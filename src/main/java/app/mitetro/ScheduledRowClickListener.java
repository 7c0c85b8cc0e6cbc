/*
 * Sends a scheduled-row click to the adapter's onDelete handler when the action is 0 and to onEdit
 * otherwise. It passes the position given at construction, which MiteTroScheduledAdapter reads
 * from the holder at click time.
 */
package app.mitetro;

import android.view.View;

public final class ScheduledRowClickListener implements View.OnClickListener {
    public final int action;
    public final MiteTroScheduledAdapter adapter;
    public final int position;

    public ScheduledRowClickListener(MiteTroScheduledAdapter miteTroScheduledAdapter, int i, int i2) {
        this.action = i2;
        this.adapter = miteTroScheduledAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.adapter.onDelete.invoke(this.position);
                return;
            default:
                this.adapter.onEdit.invoke(this.position);
                return;
        }
    }
}
