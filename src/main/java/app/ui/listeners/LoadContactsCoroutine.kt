/*
 * Runs the suspend block chosen by kind when launched. Only kind 6 has a body, and it casts target
 * to ContactsViewModel, so target must be that view model for this kind.
 */
package app.ui.listeners

import app.contacts.ContactsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend blocks that load lists into view models, chosen by kind. Kind 6 reads the phone's
 * contacts into the contacts screen. Other kinds belong to other screens.
 */
class LoadContactsCoroutine(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 6 throws IllegalStateException when invoked.
        when (kind) {
            6 -> (target as ContactsViewModel).loadContacts()
            else -> throw IllegalStateException("LoadContactsCoroutine kind $kind is not written")
        }
    }
}
