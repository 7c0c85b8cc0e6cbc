/*
 * A suspend block that deletes a template by id and passes the repository's result to report, so a
 * failed delete becomes a screen message.
 */
package templates

import kotlin.coroutines.Continuation

/** Deletes the template with this id (launched once its delete sheet is confirmed). */
class TemplateDeleteLambda(
    private val viewModel: DefaultSmsTemplatesViewModel,
    private val id: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? = viewModel.report(viewModel.repository.delete(id))
}
