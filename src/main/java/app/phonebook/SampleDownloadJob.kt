/*
 * The download path only reports its result through the owner's event channel. Both reload paths
 * clear contactsJob and set contactsLoading on uiState before calling loadContacts for page 1, so
 * the view shows loading before the request starts.
 */
package app.phonebook

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import com.taldetor.sms.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import util.createRequest

/**
 * Work of the manage screen launched in the view model's scope. Kind 0 downloads the Excel sample,
 * 1 reloads page 1 keeping the rows, and any other kind reloads for a new search after a pause.
 */
class SampleDownloadJob(
    private val owner: PhonebookViewModel,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> downloadSample()
            1 -> restorePhoneBook()
            else -> exportPhoneBook()
        }
    }

    suspend fun downloadSample() {
        val context = owner.context
        val (samplePath, tariffPath) = owner.resolveNames()

        // Either name is enough to go on; only when both are null or blank does the job send the
        // failure message and stop.
        val hasPath = !samplePath.isNullOrBlank() || !tariffPath.isNullOrBlank()
        if (!hasPath) {
            owner.eventChannel.send(MessageEvent(context.getString(R.string.phonebook_excel_download_failed)))
            return
        }

        var startedId: Long? = null
        val uri = Uri.parse("${"https://panel.example".trimEnd('/')}/example/phone-book/${owner.phonebookId}/data.xlsx")
        val scheme = uri.scheme.orEmpty().lowercase()
        // Only http and https URIs reach DownloadManager; any other scheme leaves startedId null
        // and so reports failure.
        val isHttp = scheme == "http" || scheme == "https"

        if (isHttp) {
            val manager = context.applicationContext.getSystemService("download") as? DownloadManager
            if (manager != null) {
                val fileName = "${System.currentTimeMillis()}_phonebook_sample_${owner.phonebookId}.xlsx"
                val request = createRequest(uri, context, samplePath, tariffPath)
                // setDestinationInExternalPublicDir can throw, and in that case a fresh request
                // without a set destination is enqueued instead.
                val destUri = runCatching {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    request
                }.getOrNull() ?: createRequest(uri, context, samplePath, tariffPath)

                // An exception from enqueue becomes null, and both null and -1 count as not
                // started.
                val downloadId = runCatching { manager.enqueue(destUri) }.getOrNull()
                if (downloadId != null && downloadId != -1L) {
                    startedId = downloadId
                }
            }
        }

        val resourceId = if (startedId != null) R.string.support_download_started else R.string.phonebook_excel_download_failed
        owner.eventChannel.send(MessageEvent(context.getString(resourceId)))
    }

    suspend fun restorePhoneBook() {
        owner.contactsJob = null
        val state = owner.uiState
        // Only the loading flag changes, so the current rows stay on screen while page 1 is
        // fetched again.
        state.value = state.value.copy(contactsLoading = true)
        owner.loadContacts(1, false)
    }

    suspend fun exportPhoneBook() {
        // Short pause before reloading from the first page.
        delay(350)
        owner.contactsJob = null
        val state = owner.uiState
        // Emptying both lists and clearing endReached lets the new search fill and page the list
        // from scratch.
        state.value = state.value.copy(
            contacts = emptyList(),
            filteredContacts = emptyList(),
            contactsLoading = true,
            endReached = false
        )
        owner.loadContacts(1, false)
    }
}
