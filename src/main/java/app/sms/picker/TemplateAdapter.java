/*
 * Shows each SmsTemplate's body as one text row and passes the tapped row's template to onPick.
 * ListAdapter compares each list given to submitList with ItemDiffCallback and updates only the
 * rows that changed.
 */
package app.sms.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ItemDiffCallback;

import h3.SmsTemplate;

import kotlin.jvm.functions.Function1;

/**
 * The template picker's rows: each shows a template body, and a tap hands that template to onPick.
 */
public final class TemplateAdapter extends ListAdapter<SmsTemplate, TemplateAdapter.Holder> {
    public final Function1 onPick;

    public TemplateAdapter(Function1 onPick) {
        super(new ItemDiffCallback(6));
        this.onPick = onPick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 is a single TextView, which is why the inflated root can be cast to
        // TextView.
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Holder((TextView) row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SmsTemplate template = getItem(position);
        holder.text.setText(template.body);
        // Set on every bind, replacing the recycled row's old listener, so a tap always reports
        // the template the row shows now.
        holder.text.setOnClickListener(v -> onPick.invoke(template));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
