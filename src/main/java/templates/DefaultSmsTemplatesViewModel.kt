/*
 * Backs the default SMS templates screen. It exposes the repository's template StateFlow, a
 * ui-state view of that flow, and a one-shot message stream that report feeds after each
 * repository call.
 */
package templates

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.pendingcalls.SmsTemplateRepository
import com.taldetor.sms.R
import h3.SmsTemplate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The default SMS texts screen: the saved templates as the repository publishes them, and a
 * message for a save, edit or delete that failed.
 */
class DefaultSmsTemplatesViewModel(
    application: Application,
    @JvmField val repository: SmsTemplateRepository,
) : AndroidViewModel(application) {

    /**
     * The repository's flow is shared as it is, so its current value is readable at once.
     */
    val templates: StateFlow<List<SmsTemplate>> = repository.getTemplates()

    /** The list as the screen renders it. */
    val uiState: Flow<DefaultSmsTemplatesUiState> = templates.map { DefaultSmsTemplatesUiState(it, false) }

    /**
     * BUFFERED lets report send without waiting for the screen unless the buffer is full.
     * receiveAsFlow hands each message to one collector only, so a message is shown once.
     */
    private val messageChannel = Channel<String>(Channel.BUFFERED)
    val messages: Flow<String> = messageChannel.receiveAsFlow()

    /** Sends the failure message when result failed; a success changes nothing here. */
    suspend fun report(result: Result<Unit>) {
        // Every failure gives the same string, and the exception itself is not shown.
        if (result.isFailure) {
            messageChannel.send(getApplication<Application>().getString(R.string.default_sms_error_save_failed))
        }
    }
}

/** The saved templates; isLoading is true only before the first list arrives. */
data class DefaultSmsTemplatesUiState(val templates: List<SmsTemplate>, val isLoading: Boolean)
