/*
 * A suspend block that adds text as a new template and passes the repository's result to report,
 * so a failed save becomes a screen message.
 */
package u3

import templates.DefaultSmsTemplatesViewModel
import kotlin.coroutines.Continuation

/** Saves text as a new default SMS template. */
class AddTemplateCoroutine(
    private val text: String,
    private val viewModel: DefaultSmsTemplatesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? = viewModel.report(viewModel.repository.add(text))
}
