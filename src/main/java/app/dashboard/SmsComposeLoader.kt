package app.dashboard

import android.view.View
import androidx.fragment.app.Fragment
import app.session.AppHelpersKt.filterLinePickerRows
import app.sms.ui.ErrorMessageResolver
import app.ui.ContainerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/**
 * Shows the loading state, clears any old error, empty state and chips, then runs loader. On
 * success or failure the input is enabled again and loading is hidden.
 */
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
    binding.search.isEnabled = false
    binding.loading.visibility = View.VISIBLE
    binding.error.visibility = View.GONE
    binding.empty.visibility = View.GONE
    // Chips from the previous list are removed before loading, so a failed reload never shows
    // stale rows.
    binding.list.removeAllViews()
    loader(forceRefresh).fold(
        onSuccess = { list ->
            // Shared with the row renderer so it always works on the latest loaded list.
            lines.element = list
            binding.loading.visibility = View.GONE
            binding.search.isEnabled = true
            filterLinePickerRows(binding, lines, fragment, selectedNumber, query, onLineSelected, dialog)
        },
        onFailure = { e ->
            binding.loading.visibility = View.GONE
            binding.search.isEnabled = true
            binding.error.visibility = View.VISIBLE
            binding.errorText.text = ErrorMessageResolver.getErrorMessage(e, fragment.resources)
        },
    )
}
