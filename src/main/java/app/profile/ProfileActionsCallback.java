/*
 * A no-argument callback that starts one of three coroutines, chosen by kind, and returns Unit.
 * Kind 0 runs on the fragment's view lifecycle; the others run on its view model.
 */
package app.profile;


import com.taldetor.sms.ui.profile.ProfileFragment;

import kotlin.Unit;

import coroutines.CoroutineLauncher;

import functions.Function0;

/** Callback based on the kind parameter. */
public final class ProfileActionsCallback implements Function0 {

    public final int kind;

    public final ProfileFragment fragment;

    public ProfileActionsCallback(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {

        Unit unit = Unit.INSTANCE;

        // Kind 0 runs in the view lifecycle scope, so it is cancelled when the fragment's view is
        // destroyed. Kind 1 and any other value run in the view model scope and outlive the view.
        switch (this.kind) {

            case 0: {

                // getViewLifecycleOwner throws while the fragment has no view, so kind 0 works
                // only while the view exists.
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), null, new ProfileFragmentCoroutine(this.fragment, null, 5), 3);
                return unit;
            }
            case 1: {

                ProfileViewModel viewModel =
                        this.fragment.getViewModel();

                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new LogoutCoroutine(viewModel, null, 2), 3);
                return unit;
            }
            default: {

                ProfileViewModel viewModel =
                        this.fragment.getViewModel();

                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new androidx.lifecycle.k0_2(viewModel, null, 23), 3);
                return unit;
            }
        }
    }
}
