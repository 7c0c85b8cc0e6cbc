/*
 * Shows SMS templates in a RecyclerView, each as a card with the template body and edit and delete
 * buttons. onCreateViewHolder inflates a row and builds its view binding. onBindViewHolder fills
 * in the body and attaches click listeners that pass the row's template to the edit or delete
 * handler given at construction. List changes are diffed through a shared callback.
 */
package u3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import a0.ChildJobGroup;

import app.ui.listeners.ItemDiffCallback;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import errors.ErrorReporter;

import h3.SmsTemplate;

import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DefaultSmsTemplateAdapter extends ListAdapter {

    /**
     * Created once and shared by every instance of this adapter.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(6);
    public final TemplateActionHandler onDeleteClick;
    public final TemplateActionHandler onEditClick;

    public DefaultSmsTemplateAdapter(TemplateActionHandler onEditClick, TemplateActionHandler onDeleteClick) {
        super(DIFF_CALLBACK);
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
    }

    @Override // t1.ListAdapter
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
        Object item = getItem(position);
        // getClass() fails fast with a NullPointerException if the list holds a null item.
        item.getClass();
        SmsTemplate smsTemplate = (SmsTemplate) item;
        ChildJobGroup childJobGroup = templateViewHolder.binding;
        ((MaterialTextView) childJobGroup.body).setText(smsTemplate.body);
        ((MaterialButton) childJobGroup.editButton).setOnClickListener(new TemplateClickListener(templateViewHolder, smsTemplate, 0));
        ((MaterialButton) childJobGroup.deleteButton).setOnClickListener(new TemplateClickListener(templateViewHolder, smsTemplate, 1));
    }

    @Override // t1.ListAdapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_default_sms_template, viewGroup, false);
        // Starts as the body id, so the error below names the first view that was not found; each
        // failed lookup further in overwrites it.
        int missingId = R.id.default_sms_item_body;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.default_sms_item_body);
        if (materialTextView != null) {
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.default_sms_item_delete);
            if (materialButton != null) {
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.default_sms_item_edit);
                if (materialButton2 != null) {
                    return new TemplateViewHolder(new ChildJobGroup((MaterialCardView) inflate, materialTextView, materialButton, materialButton2, 3), this.onEditClick, this.onDeleteClick);
                }
                missingId = R.id.default_sms_item_edit;
            } else {
                missingId = R.id.default_sms_item_delete;
            }
        }
        // Reached only when a lookup returns null; the error is reported and no view holder is
        // returned.
        ErrorReporter.report("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
        return null;
    }
}
