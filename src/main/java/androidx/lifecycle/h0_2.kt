package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import templates.DefaultSmsTemplatesViewModel
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; kind selects the block. Kind 8 saves an edited default SMS
 * text. Other kinds belong to other screens.
 */
class h0_2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : suspend (CoroutineScope) -> Unit {

    /** Kind 8: the new text of the template with this id. */
    constructor(
        text: String,
        viewModel: DefaultSmsTemplatesViewModel,
        id: String,
        completion: Continuation<*>?,
        kind: Int
    ) : this(kind, text, viewModel, id, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> updateTemplate()
            else -> throw IllegalStateException("h0_2 kind $kind is not written")
        }
    }

    private suspend fun updateTemplate() {
        val viewModel = second as DefaultSmsTemplatesViewModel
        viewModel.report(viewModel.repository.update(third as String, first as String))
    }
}
