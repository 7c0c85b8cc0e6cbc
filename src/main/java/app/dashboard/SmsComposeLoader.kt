/*
 * Fills the line picker's container with loaded rows. It first puts the picker into a loading
 * state: search is disabled, the spinner is shown, the error and empty views are hidden, and the
 * list is cleared. It then awaits the loader with the force flag. On success the list goes into
 * the shared Ref and filterLinePickerRows draws the rows; on failure an error text resolved from
 * the exception is shown.
 */
package app.dashboard

import android.view.View
import androidx.fragment.app.Fragment
import app.session.filterLinePickerRows
import app.sms.ui.ErrorMessageResolver
import app.ui.ContainerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

internal suspend fun <T> SmsComposeLoader(
    binding: ContainerBinding,
    loader: suspend (Boolean) -> Result<List<T>>,
    forceRefresh: Boolean,
    lines: Ref.ObjectRef<List<T>>,
    fragment: Fragment,
    selectedNumber: String?,
    query: String?,
    onLineSelected: (T) -> Unit,
    dialog: BottomSheetDialog,
) {
    // Search stays disabled until the load ends, and both fold branches turn it back on.
    binding.recipientInput.isEnabled = false
    binding.loadingView.visibility = View.VISIBLE
    binding.inlineErrorRoot.visibility = View.GONE
    binding.emptyState.visibility = View.GONE
    // Rows from an earlier load are removed so they do not remain on screen beside the spinner
    // while the list reloads.
    binding.previewChips.removeAllViews()
    loader(forceRefresh).fold(
        onSuccess = { list ->
            // Shared with the row renderer so it always works on the latest loaded list.
            lines.element = list
            binding.loadingView.visibility = View.GONE
            binding.recipientInput.isEnabled = true
            filterLinePickerRows(binding, lines, fragment, selectedNumber, query, onLineSelected, dialog)
        },
        onFailure = { e ->
            binding.loadingView.visibility = View.GONE
            binding.recipientInput.isEnabled = true
            binding.inlineErrorRoot.visibility = View.VISIBLE
            binding.inlineErrorText.text = ErrorMessageResolver.getErrorMessage(e, fragment.resources)
        },
    )
}

// The line picker's views under the names this loader reads.
private val ContainerBinding.recipientInput get() = search
private val ContainerBinding.inlineErrorRoot get() = error
private val ContainerBinding.inlineErrorText get() = errorText
private val ContainerBinding.emptyState get() = empty
private val ContainerBinding.previewChips get() = list
