package app.ui.listeners

import android.net.Uri
import app.lbs.BackgroundTaskCoroutine
import app.lbs.PickedFile
import app.lbs.UnsupportedFormat
import app.phonebook.PhonebookEvent
import app.phonebook.PhonebookViewModel
import app.phonebook.copy
import app.quavovio.MiteTroUtils
import com.taldetor.sms.R
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment
import contacts.Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * One of several suspend blocks; kind selects the block. Kinds 14 (Excel upload to a phonebook)
 * and 15 (delete a phonebook contact) are written here; other kinds belong to other screens.
 */
class SmsActionLambda(
    private val owner: Any?,
    private val arg: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: Any?, completion: Continuation<*>?, kind: Int) : this(owner, null, completion, kind)

    constructor(owner: Any?, kind: Int) : this(owner, null, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> uploadExcel(owner as PhonebookManageFragment, arg as Uri)
            15 -> deleteContact(owner as PhonebookViewModel, arg as Contact)
            else -> throw IllegalStateException("SmsActionLambda kind $kind is not written")
        }
    }

    // The picked file is read and its type checked off the main thread; only a readable Excel
    // file is uploaded, and the list reloads once the server has taken it.
    private suspend fun uploadExcel(fragment: PhonebookManageFragment, uri: Uri) {
        val viewModel = fragment.viewModel
        val uiState = viewModel.uiState
        if (viewModel.phonebookId <= 0L) {
            viewModel.changePage(R.string.phonebook_error_create_first)
            return
        }
        if (uiState.value.isBusy || uiState.value.isExcelWorking) return
        uiState.value = uiState.value.copy(isExcelWorking = true)
        try {
            val context = fragment.requireContext().applicationContext
            val picked = runCatching {
                withContext(Dispatchers.IO, BackgroundTaskCoroutine(fragment, context, uri, null) as suspend CoroutineScope.() -> Any?)
            }.getOrNull()
            when (picked) {
                is PickedFile -> {
                    val error = viewModel.repository.excelUpsert(viewModel.phonebookId, picked.bytes, picked.name).exceptionOrNull()
                    if (error == null) {
                        viewModel.changePage(R.string.phonebook_excel_uploaded)
                        viewModel.reload()
                    } else {
                        viewModel.eventChannel.send(PhonebookEvent(MiteTroUtils.getErrorMessage(viewModel.getApplication(), error)))
                    }
                }
                UnsupportedFormat -> viewModel.changePage(R.string.phonebook_excel_invalid_file)
                else -> viewModel.changePage(R.string.phonebook_excel_read_failed)
            }
        } finally {
            uiState.value = uiState.value.copy(isExcelWorking = false)
        }
    }

    // The contact is removed on the server; the list then reloads so the row and the count follow.
    private suspend fun deleteContact(viewModel: PhonebookViewModel, contact: Contact) {
        val uiState = viewModel.uiState
        uiState.value = uiState.value.copy(isBusy = true)
        val error = viewModel.repository.deleteContact(contact.id).exceptionOrNull()
        uiState.value = uiState.value.copy(isBusy = false)
        if (error == null) {
            viewModel.reload()
        } else {
            viewModel.eventChannel.send(PhonebookEvent(MiteTroUtils.getErrorMessage(viewModel.getApplication(), error)))
        }
    }
}
