package app.home

import app.ui.MiteTroMainBinding
import app.flow2.c0_2
import app.flow2.k0_2
import l5.e_2

/**
 * Collects [source] into a [SyncCollector]; kind 0 collects it through a [SyncFlowProvider].
 */
internal suspend fun SyncContactsCoroutine(
    source: k0_2,
    binding: MiteTroMainBinding,
    dialog: e_2,
    kind: Int,
) = when (kind) {
    // Kind 0 collects through a SyncFlowProvider, with collector mode 0. Any other kind collects
    // the source directly in mode 1.
    0 -> c0_2.f(SyncFlowProvider(source, 0)).collect(SyncCollector(binding, dialog, 0))
    else -> source.collect(SyncCollector(binding, dialog, 1))
}
