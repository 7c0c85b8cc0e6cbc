/*
 * Handles clicks that need only a single target: an integer kind picks a branch and target is cast
 * to the type that branch needs, so the two must be paired correctly or a ClassCastException
 * follows. Depending on kind, a branch navigates up, runs an action, reloads, launches a login
 * coroutine, opens a store page with a toast on failure, or toggles a details row. Kind 0 only
 * ever checks a RowUi checkbox, which is the state that ActionClickHandler kind 0 searches when it
 * reports a choice.
 */
package app.ui.listeners;

import androidx.navigation.fragment.NavHostFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.home.HomeFragment;
import com.taldetor.sms.ui.profile.ProfileFragment;
import com.taldetor.sms.ui.profile.SmsRejectionReasonsFragment;
import com.taldetor.sms.ui.sms.lbs.LbsMapSearchFragment;
import com.taldetor.sms.ui.sms.picker.DefaultSmsTemplatePickerFragment;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;


import coroutines.CoroutineLauncher;
import app.auth2.LoginCoroutine;
import app.dashboard.ComposeActionHandler;
import app.dispatch.DispatchHolder;
import app.home.BalanceViewHolder;
import app.lbs.LbsPaymentAction;
import app.profile.ProfileViewModel;
import kotlin.Result.Failure;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 5 to 7, any value above 13 and any negative value have no case and run the default
        // DispatchHolder toggle.
        switch (kind) {
            case 0:
                MaterialCheckBox checkBox = ((RowUi) target).checkBox;
                // Only ever checks the box; clicking an already checked row leaves it checked, so
                // this branch never clears a selection.
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                }
                return;
            case 1:
                NavHostFragment.findNavController((LbsMapSearchFragment) target).navigateUp();
                return;
            // Kinds 2 and 3 behave the same way, both running the payment action.
            case 2:
                ((LbsPaymentAction) target).execute();
                return;
            case 3:
                ((LbsPaymentAction) target).execute();
                return;
            case 4:
                ComposeActionHandler handler = (ComposeActionHandler) target;
                // The clicked view is passed on to the handler.
                handler.invoke(view);
                return;
            case 8:
                NavHostFragment.findNavController((DefaultSmsTemplatePickerFragment) target).navigateUp();
                return;
            case 9:
                // Opens the app page in the Bazaar store; a hint is shown when that is not possible.
                Context context = (Context) target;
                // Holds Boolean.TRUE after a successful start, or a Failure wrapping whatever was
                // thrown.
                Object result;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("bazaar://details?id=".concat("com.taldetor.sms")));
                    // Restricting the intent to a single package makes startActivity throw when
                    // that package has no matching activity, and the catch turns this into a
                    // Failure.
                    intent.setPackage("com.farsitel.bazaar");
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    result = Boolean.TRUE;
                } catch (Throwable throwable) {
                    result = new Failure(throwable);
                }
                // A Failure maps to FALSE, so the toast appears only when starting the activity
                // threw.
                if (!(Boolean) (result instanceof Failure ? Boolean.FALSE : result)) {
                    Toast.makeText(context, R.string.force_update_bazaar_not_installed, Toast.LENGTH_LONG).show();
                }
                return;
            case 10:
                ((BalanceViewHolder) target).chargeAction.invoke();
                return;
            case 11:
                HomeFragment homeFragment = (HomeFragment) target;
                homeFragment.getViewModel().reload();
                return;
            case 12:
                ProfileFragment profileFragment = (ProfileFragment) target;
                ProfileViewModel viewModel = profileFragment.getViewModel();
                // Launched in the view model's scope, so login is not bound to the fragment's
                // view.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null,
                        new LoginCoroutine(viewModel, null), 3);
                return;
            case 13:
                NavHostFragment.findNavController((SmsRejectionReasonsFragment) target).navigateUp();
                return;
            default:
                // Toggles the details text and turns the arrow accordingly.
                DispatchHolder holder = (DispatchHolder) target;
                MaterialTextView detailsView = (MaterialTextView) holder.primary;
                // visible is true when getVisibility returns 0; the details then go GONE and the
                // arrow returns to 0 degrees, and otherwise they are shown and the arrow turns to
                // 180 degrees.
                boolean visible = detailsView.getVisibility() == 0;
                detailsView.setVisibility(visible ? View.GONE : View.VISIBLE);
                ((AppCompatImageView) holder.secondary).setRotation(visible ? 0.0F : 180.0F);
                return;
        }
    }
}
