/*
 * Runs inside a coroutine and hands SubscriptionViewModel.update a function that turns the old
 * settings into new ones. owner must be that view model, and value must be the input that the kind
 * expects.
 */
package app.tasks

import app.mitetro.SubscriptionViewModel
import app.ui.listeners.LambdaHandler
import kotlinx.coroutines.CoroutineScope
import mitetro.model.MiteTroSettings
import kotlin.coroutines.Continuation

/**
 * Settings changes launched from pickers; kind selects the change. 23 stores the duplicate policy,
 * 24 the sending line number. Other kinds belong to other screens and are not written here.
 */
class SettingsUpdateTask(
    private val owner: Any?,
    private val value: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kind 23 passes a prebuilt LambdaHandler carrying value rather than an inline lambda.
            23 -> (owner as SubscriptionViewModel).update(LambdaHandler(18, value))
            24 -> {
                // value must be a String here; any other type throws ClassCastException.
                val number = value as String
                // 4194301 keeps every field but the line number (bit 2).
                (owner as SubscriptionViewModel).update({ settings: MiteTroSettings ->
                    MiteTroSettings.copy(settings, null, number, false, false, false, null, null, null, null, null, null,
                        null, null, null, 0, false, null, null, false, 0L, null, 4194301)
                })
            }
            else -> throw IllegalStateException("SettingsUpdateTask kind $kind is not written")
        }
    }
}
