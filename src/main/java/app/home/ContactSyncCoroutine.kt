package app.home

import androidx.lifecycle.viewModelScope
import app.sync.ContactUpsertItem
import app.contacts.ContactsLoader
import app.contacts.PhoneNumberUtils
import app.sms.ui.ErrorMessageResolver
import app.backup.SyncCoroutine
import com.taldetor.sms.R
import com.taldetor.sms.ui.home.HomeFragment
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AuthType
import app.profile.ContactsSyncViewModel
import app.profile.ProfileMessage
import app.profile.copy
import contact.PhoneContact
import kotlinx.coroutines.CoroutineScope

/**
 * Sends guest sessions away from home; otherwise starts the view model's job
 * when the duration is in range and no such job is active.
 */
internal suspend fun ContactSyncCoroutine(fragment: HomeFragment, durationMillis: Long) {
        // The auth type is checked first, so guest sessions never start a load job.
        val resolvedAuthType = fragment.sessionRepository.resolveAuthType()
        when {
            resolvedAuthType == AuthType.GUEST -> {
                // The reference is cleared after dismissing, so later checks of fragment.dialog
                // see null.
                fragment.dialog?.dismiss()
                fragment.dialog = null
                fragment.navigateHome()
            }
            else -> {
                // The range is inclusive, from 50,000 to 500,000,000 ms. For example, 49,999
                // starts nothing.
                val isBootAnimating = durationMillis in 50000L..500000000L
                // "!= true" also treats a missing job as inactive. No second job starts while one
                // is active.
                if (isBootAnimating && fragment.viewModel.loadJob?.isActive != true) {
                    fragment.viewModel.loadJob =
                        fragment.viewModel.viewModelScope.launch(
                            block = SyncCoroutine(fragment.viewModel, durationMillis, 2),
                        )
                }
            }
        }
    }

/**
 * Reads the device contacts, uploads the normalized, de-duplicated numbers to the
 * phonebook and reports the outcome as a [ProfileMessage].
 */
internal suspend fun ContactSyncCoroutine(viewModel: ContactsSyncViewModel, phonebookId: Long) {
        // Every exit path below resets this flag, including the permission and empty-list returns.
        viewModel._state.value = viewModel._state.value.copy(isSyncLoading = true)
        val contacts = try {
            val contentResolver = viewModel.context.contentResolver
            // A SecurityException from the read ends the sync with a permission message instead of
            // propagating.
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, ContactsLoader(contentResolver, null, 0) as suspend CoroutineScope.() -> List<PhoneContact>)
        } catch (_: SecurityException) {
            viewModel._state.value = viewModel._state.value.copy(isSyncLoading = false)
            viewModel._events.send(
                ProfileMessage(
                    viewModel.context.getString(R.string.profile_contacts_sync_permission_denied),
                ),
            )
            return
        }

        // A LinkedHashSet keeps first-seen order. When two contacts share a normalized number,
        // only the first one's name is sent.
        val seen = LinkedHashSet<String>()
        val contactItems = buildList {
            for (contact in contacts) {
                val normalized = PhoneNumberUtils.normalizePhone(contact.phoneNumber).takeIf { it.isNotEmpty() }
                // Numbers that fail to normalize are dropped.
                if (normalized == null || !seen.add(normalized)) continue
                add(
                    ContactUpsertItem(
                        phoneNumber = normalized,
                        name = contact.name.trim().takeIf { it.isNotEmpty() },
                    ),
                )
            }
        }

        // The repository is never called with an empty list.
        if (contactItems.isEmpty()) {
            viewModel._state.value = viewModel._state.value.copy(isSyncLoading = false)
            viewModel._events.send(ProfileMessage(viewModel.context.getString(R.string.profile_contacts_sync_no_valid_contacts)))
            return
        }

        // Both outcomes clear the loading flag. On failure, ErrorMessages turns the error into
        // text.
        viewModel.contactsRepository.bulkUpsertContacts(
            phonebookId = phonebookId,
            items = contactItems,
        ).fold(
            onSuccess = {
                viewModel._state.value = viewModel._state.value.copy(isSyncLoading = false)
                viewModel._events.send(ProfileMessage(viewModel.context.getString(R.string.profile_contacts_sync_success)))
            },
            onFailure = { error ->
                viewModel._state.value = viewModel._state.value.copy(isSyncLoading = false)
                viewModel._events.send(ProfileMessage(ErrorMessageResolver.getErrorMessage(error, viewModel.context.resources)))
            },
        )
    }

/**
 * The launchable form the callers start: kind 0 charges the wallet from home (first is the
 * HomeFragment, second the amount), any other kind syncs the device contacts into a phonebook
 * (first is the ContactsSyncViewModel, second the phonebook id).
 */
class ContactSyncCoroutine(
    private val first: Any?,
    private val second: Long,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> ContactSyncCoroutine(first as HomeFragment, second)
        else -> ContactSyncCoroutine(first as ContactsSyncViewModel, second)
    }
}

/** A device contact's name as the sync reads it. */
private val PhoneContact.name get() = displayName
