package app.home

import app.ui.MiteTroMainBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps a wallet charge sheet in step with a busy flag: while it is true the progress shows and
 * the inputs are disabled (the sheet's collector, LoadingStateCollector). Kind 0 is the home wallet
 * sheet, any other kind the call-thanks top-up.
 */
internal suspend fun SyncContactsCoroutine(
    source: Flow<*>,
    binding: MiteTroMainBinding,
    dialog: BottomSheetDialog,
    kind: Int,
) = when (kind) {
    0 -> source.collect(SyncCollector(binding, dialog, 0))
    else -> source.collect(SyncCollector(binding, dialog, 1))
}

/** The sheet's busy-flag collector under the name this task uses. */
internal typealias SyncCollector = LoadingStateCollector

/** The launchable form the wallet sheets start (HomeActionSupplier, the call-thanks top-up). */
class SyncContactsCoroutine(
    private val source: StateFlow<*>,
    private val binding: MiteTroMainBinding,
    private val dialog: BottomSheetDialog,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SyncContactsCoroutine(source, binding, dialog, kind)
}
