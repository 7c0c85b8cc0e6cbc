/*
 * Click handler for a row button. It passes its template to the view holder's edit handler for
 * kind 0, or to its delete handler for any other kind.
 */
package u3;

import android.view.View;

import h3.SmsTemplate;

public final class TemplateClickListener implements View.OnClickListener {
    public final int kind;
    public final TemplateViewHolder viewHolder;
    /**
     * The template is captured at bind time, so a click acts on the item that was shown when the
     * row was bound.
     */
    public final SmsTemplate item;

    public TemplateClickListener(TemplateViewHolder templateViewHolder, SmsTemplate smsTemplate, int kind) {
        this.kind = kind;
        this.viewHolder = templateViewHolder;
        this.item = smsTemplate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.viewHolder.onEditClick.invoke(this.item);
                break;
            default:
                this.viewHolder.onDeleteClick.invoke(this.item);
                break;
        }
    }
}
