/*
 * Receives a Uri from an activity result and hands it to the profile view model in a coroutine on
 * the view model scope. Kind 0 passes it to the restore task. Any other kind first tries to keep
 * access to the document, then starts the h0_2 coroutine with it.
 */
package app.profile;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.h0_2;

import com.taldetor.sms.ui.profile.ProfileFragment;

import androidx.activity.result.ActivityResultCallback;

import coroutines.CoroutineLauncher;

import app.support.CoroutineTask;

/** Callback based on the kind parameter. */
public final class ProfilePhotoPickerCallback implements ActivityResultCallback {

    public final int kind;

    public final ProfileFragment fragment;

    public ProfilePhotoPickerCallback(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object it) {

        switch (this.kind) {

            case 0: {

                Uri uri =
                        (Uri) it;

                // A null result, which a document picker returns when the user backs out, does
                // nothing.
                if (uri != null) {

                    ProfileViewModel viewModel =
                            this.fragment.getViewModel();

                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, CoroutineTask.INSTANCE.restoreDataFromUri(viewModel, uri), 3);
                }
                return;
            }
            default: {

                Uri uri =
                        (Uri) it;

                if (uri != null) {

                    try {

                        ContentResolver cr =
                                this.fragment.requireContext().getContentResolver();

                        // A persistable read and write grant keeps the Uri usable after restarts.
                        // A failure here, such as a SecurityException when the provider offers no
                        // persistable grant, is dropped, and the coroutine still starts.
                        cr.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        );
                    } catch (Throwable ignored) {
                    }

                    ProfileViewModel viewModel =
                            this.fragment.getViewModel();

                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new h0_2(viewModel, uri, null), 3);
                }
                return;
            }
        }
    }
}
