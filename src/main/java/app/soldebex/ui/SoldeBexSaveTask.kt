/*
 * Performs the club screen's save as one coroutine. It adds the contact through soldeBexApi and,
 * only if that succeeds, sends a pattern message through submitRepository. Each outcome is
 * reported as an event on the view model's channel. A blank line number stops the save before any
 * network call, and a failed contact call stops it before the message is sent.
 */
package app.soldebex.ui

import android.app.Application
import app.quavovio.MiteTroUtils
import app.common.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import com.taldetor.sms.R
import model.Language

class SoldeBexSaveTask(
    private val viewModel: SoldeBexViewModel,
    private val state: SoldeBexUiState,
    private val name: String,
    private val planId: Long?,
    private val mobile: String,
    private val plainBody: String,
    private val body: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The block the club screen's send button launches (the completion is not used); a blank name
     * comes as null and is kept empty.
     */
    constructor(
        viewModel: SoldeBexViewModel, state: SoldeBexUiState, name: String, planId: Long?, mobile: String,
        plainBody: String?, body: String, completion: kotlin.coroutines.Continuation<*>?,
    ) : this(viewModel, state, name, planId, mobile, plainBody.orEmpty(), body)

    override suspend fun invoke(scope: CoroutineScope) = run()

     suspend fun run() {
        val application = viewModel.getApplication<Application>()
        // Raised before the line check, so the screen shows submitting even when the save stops at
        // once; each of the four return paths lowers it again before posting its event.
        viewModel.mutableState.value =
            viewModel.mutableState.value.copy(isSubmitting = true)
        var trimmed: String? = state.lineNumber.trim()
        // A blank line number becomes null, which sends control to the no-line branch at the end.
        if (trimmed.isNullOrBlank()) {
            trimmed = null
        }
        if (trimmed != null && trimmed.isNotBlank()) {
            val patternKeys = state.patternAttributeKeys
            val trim = name.trim()
            // Only the first pattern attribute carries the customer's name.
            val attributes: Map<String, String> = if (patternKeys.isEmpty()) {
                emptyMap()
            } else {
                // Example: keys [a, b, c] and name "  abc " give {a=abc, b=, c=}; if a key
                // repeats, toMap keeps the later pair, so [k, k] gives {k=}.
                patternKeys.map { it.toString() }.mapIndexed { index: Int, s: String ->
                    if (index == 0) s to trim
                    else s to ""
                }.toMap()
            }
            // planId must be non-null here; the contact is added with plainBody, which is empty
            // when the caller passed null.
            val result = viewModel.soldeBexApi.addContact(planId!!, plainBody, mobile)

            if (result.isFailure) {
                viewModel.mutableState.value =
                    viewModel.mutableState.value.copy(isSubmitting = false)
                val throwable = result.exceptionOrNull()
                // A failure that carries no exception falls back to a generic string.
                val message = if (throwable != null) {
                    MiteTroUtils.errorMessage(
                        application,
                        throwable
                    )
                } else {
                    application.getString(R.string.home_error_dashboard_partial)
                }
                viewModel.events.send(
                    Message(message)
                )
                return
            }

            // Reached only after the contact was added; the message uses the trimmed line number
            // and the attributes built above.
            val sendResult = viewModel.submitRepository.sendPatternMessage(
                body,
                mobile,
                attributes,
                trimmed,
                Language.English,
                null
            )
            val exceptionOrNull = sendResult.exceptionOrNull()
            if (exceptionOrNull != null) {
                viewModel.mutableState.value =
                    viewModel.mutableState.value.copy(isSubmitting = false)
                val reason = ErrorMessages.describe(exceptionOrNull, application.resources)
                viewModel.events.send(
                    Message(
                        application.getString(R.string.customer_club_saved_send_failed) + "\n" +
                                reason
                    )
                )
                return
            }
            viewModel.mutableState.value =
                viewModel.mutableState.value.copy(isSubmitting = false)
            viewModel.events.send(
                Message(
                    application.getString(R.string.customer_club_success)
                )
            )
            // Posted after the success Message, so a collector reading the channel in order sees
            // the message first.
            viewModel.events.send(SaveCompleted)
        } else {
            viewModel.mutableState.value =
                viewModel.mutableState.value.copy(isSubmitting = false)
            viewModel.events.send(
                Message(
                    application.getString(R.string.customer_club_error_no_line)
                )
            )
        }
    }
}
