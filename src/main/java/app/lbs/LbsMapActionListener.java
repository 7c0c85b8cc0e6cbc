/*
 * Handles clicks on the map screen, with action choosing the response: going back, searching,
 * starting voice input, getting the current location, confirming the selected point, hiding the
 * address card, or moving on to the create screen. Each case reads or updates state on the shared
 * LbsMapFragment, so the fragment's binding and launchers must be set up before a click arrives.
 */
package app.lbs;

import androidx.navigation.fragment.NavHostFragment;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.sms.lbs.LbsMapFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.DetailScreenBinding;
import app.ui.listeners.SmsActionLambda;
import compat.CompatUtils;
import coroutines.CoroutineLauncher;
import androidx.navigation.NavController;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import text.StringUtils;

public final class LbsMapActionListener implements View.OnClickListener {
    public final int action;
    public final LbsMapFragment fragment;

    public LbsMapActionListener(LbsMapFragment lbsMapFragment, int action) {
        this.action = action;
        this.fragment = lbsMapFragment;
    }

    @Override
    public final void onClick(View view) {
        LbsMapFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                return;
            case 1:
                // Actions 1 and 2 both start a search with no query text.
                fragment.searchLocation(null);
                return;
            case 2:
                fragment.searchLocation(null);
                return;
            case 3: {
                // Asks for free-form recognition in the fa-IR language with a prompt from
                // resources; the recognized text comes back through the fragment's speechLauncher
                // callback.
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", "fa-IR");
                intent.putExtra("android.speech.extra.PROMPT", fragment.getString(R.string.lbs_voice_prompt));
                Object result;
                // Launch failures are captured as a Result failure instead of propagating, so the
                // click only shows a message.
                try {
                    fragment.speechLauncher.launch(intent);
                    result = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    result = ResultKt.createFailure(throwable);
                }
                // Speech recognition may be missing on the device
                if (result instanceof Result.Failure) {
                    fragment.showMessage(R.string.lbs_voice_unavailable);
                }
                return;
            }
            case 4: {
                int fine = CompatUtils.checkSelfPermission(fragment.requireContext(),
                        "android.permission.ACCESS_FINE_LOCATION");
                int coarse = CompatUtils.checkSelfPermission(fragment.requireContext(),
                        "android.permission.ACCESS_COARSE_LOCATION");
                // The permission prompt appears only when both checks return nonzero; a 0 from
                // either one goes straight to requesting the location.
                if (fine != 0 && coarse != 0) {
                    fragment.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"});
                } else {
                    fragment.requestCurrentLocation();
                }
                return;
            }
            case 5: {
                SelectedLocation selected = fragment.selectedAddress;
                DetailScreenBinding binding = fragment.binding;
                ((CircularProgressIndicator) binding.progressIndicator).setVisibility(View.VISIBLE);
                // Shows the progress indicator, then runs SmsActionLambda with the selection
                // captured at click time in the view lifecycle scope, so the work is cancelled
                // when the fragment's view is destroyed.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null,
                        new SmsActionLambda(fragment, selected, null, 10), 3);
                return;
            }
            case 6: {
                DetailScreenBinding binding = fragment.binding;
                ((MaterialCardView) binding.addressCard).setVisibility(View.GONE);
                return;
            }
            default: {
                SelectedLocation selected = fragment.selectedAddress;
                // Navigation needs a non-blank address; otherwise a message is shown and nothing
                // else happens.
                if (StringUtils.isBlank(selected.address)) {
                    fragment.showMessage(R.string.lbs_address_required_before_continue);
                } else {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Pair[] args = new Pair[6];
                    args[0] = new Pair("province", selected.province);
                    args[1] = new Pair("city", selected.city);
                    args[2] = new Pair("district", selected.district);
                    args[3] = new Pair("address", selected.address);
                    // Coordinates are narrowed to Float for the arguments bundle, which keeps
                    // about seven significant digits, so 12.3456789 arrives as about 12.345679.
                    Float latitude = (float) selected.latitude;
                    Pair latitudeArg = new Pair("latitude", latitude);
                    Float longitude = (float) selected.longitude;
                    Pair longitudeArg = new Pair("longitude", longitude);
                    args[4] = latitudeArg;
                    args[5] = longitudeArg;
                    navController.navigate(R.id.action_lbsMapFragment_to_lbsCreateFragment,
                            CompatUtils.bundleOf(args), null);
                }
                return;
            }
        }
    }
}
