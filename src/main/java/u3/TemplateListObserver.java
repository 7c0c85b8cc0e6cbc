/*
 * Collects flow values for DefaultSmsTemplatesFragment. Kind 0 receives the template list, hands
 * it to the adapter and shows the empty-state text only when the list is empty. Any other kind
 * shows each received string as a short toast.
 */
package u3;

import android.view.View;
import android.widget.Toast;

import a0.ChildJobGroup;

import com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class TemplateListObserver implements FlowCollector {
    public final int kind;
    public final DefaultSmsTemplatesFragment fragment;

    public TemplateListObserver(DefaultSmsTemplatesFragment defaultSmsTemplatesFragment, int kind) {
        this.kind = kind;
        this.fragment = defaultSmsTemplatesFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                DefaultSmsTemplatesFragment defaultSmsTemplatesFragment = this.fragment;
                // submitList lets the adapter diff the new list against the old one by itself.
                defaultSmsTemplatesFragment.templateAdapter.submitList(list);
                ChildJobGroup childJobGroup = defaultSmsTemplatesFragment.getBinding();
                childJobGroup.getClass();
                ((MaterialTextView) childJobGroup.body).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            default:
                Toast.makeText(this.fragment.requireContext(), (String) obj, Toast.LENGTH_SHORT).show();
                break;
        }
        // Returns Unit at once; neither branch suspends.
        return Unit.INSTANCE;
    }
}
