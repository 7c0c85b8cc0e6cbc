/*
 * Builds suspend blocks that a caller must hand to a launch in some coroutine scope; nothing runs
 * until then. The ticket block sets the support view model's loading flag around the repository
 * call, then sends TicketSubmitted or a SupportError on its event channel. The restore block skips
 * work if the profile view model is already loading, runs the restore on the IO dispatcher, and
 * sends a success message plus DataRestored, or a failure message.
 */
package app.support

import android.app.Application
import android.net.Uri
import android.util.Log
import app.sms.ui.UiActionCoroutine
import app.model.NewTicket
import app.profile.DataRestored
import app.profile.ProfileViewModel
import app.profile.ShowMessage
import app.quavovio.MiteTroUtils
import com.taldetor.sms.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CoroutineTask {

    /** Sends a new support ticket and reports the outcome through the view model's event channel. */
    // attachment is the path of the picked file's copy, or null.
    fun submitTicket(
        viewModel: SupportViewModel,
        subject: String,
        message: String,
        importance: String,
        department: Int,
        attachment: String?
    ): suspend CoroutineScope.() -> Unit = {
        viewModel._loading.value = true
        val result = viewModel.repository.createTicket(
            NewTicket(title = subject, question = message, importance = importance, departmentId = department, attachmentPath = attachment)
        )
        viewModel._loading.value = false
        result.fold(
            onSuccess = {
                viewModel.eventChannel.send(TicketSubmitted)
            },
            onFailure = { error ->
                viewModel.eventChannel.send(
                    SupportError(MiteTroUtils.errorMessage(viewModel.getApplication<Application>(), error))
                )
            }
        )
    }

    /** Restores profile data from [uri] on the IO dispatcher unless a restore is already running. */
    fun restoreDataFromUri(viewModel: ProfileViewModel, uri: Uri): suspend CoroutineScope.() -> Unit = restore@{
        val context = viewModel.context
        // A second request while a restore runs returns at once without sending any event; the
        // flag stays true until the first run finishes.
        if (viewModel.loading.value) return@restore
        viewModel.loading.value = true
        // Any exception from the IO block lands in onFailure instead of escaping the coroutine, so
        // the flag reset below is still reached.
        runCatching {
            withContext(Dispatchers.IO, UiActionCoroutine(viewModel, uri, null, 20))
            // Makes the result Result<Unit>, discarding whatever the IO block returns.
            Unit
        }.onSuccess {
            viewModel.events.send(ShowMessage(context.getString(R.string.profile_restore_success)))
            viewModel.events.send(DataRestored)
        }.onFailure { error ->
            Log.e("ProfileViewModel", "restoreDataFromUri failed", error)
            viewModel.events.send(ShowMessage(context.getString(R.string.profile_restore_failed)))
        }
        // Cleared after either outcome, and only after the events are sent, so the next restore is
        // not blocked.
        viewModel.loading.value = false
    }
}
