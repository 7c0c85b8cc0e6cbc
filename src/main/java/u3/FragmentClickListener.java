/*
 * Click handler for the default templates screen. Kind 0 navigates up; any other kind opens the
 * template dialog in add mode with empty text.
 */
package u3;

import android.view.View;

import com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment;

import n8.TemplateDialogs;

import androidx.navigation.fragment.NavHostFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final DefaultSmsTemplatesFragment fragment;

    public FragmentClickListener(DefaultSmsTemplatesFragment defaultSmsTemplatesFragment, int kind) {
        this.kind = kind;
        this.fragment = defaultSmsTemplatesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                break;
            default:
                // The entered text goes to a TemplateActionHandler of kind 2, which launches the
                // add-template coroutine on the view model.
                TemplateDialogs.showTemplateDialog(this.fragment, AddTemplateAction.INSTANCE, "", new TemplateActionHandler(this.fragment, 2));
                break;
        }
    }
}
