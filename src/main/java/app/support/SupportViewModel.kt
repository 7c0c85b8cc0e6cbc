/*
 * Holds the support screen's shared state: fixed choice lists for the ticket form, a loading flag
 * and an event channel that helpers such as CoroutineTask write to. The flow and channel are
 * exposed under several names for Kotlin and Java callers, each one the same object, so a write
 * through any name is seen through all.
 */
package app.support

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.network2.TicketRepository
import com.taldetor.sms.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class SupportViewModel(application: Application, internal val repository: TicketRepository) : AndroidViewModel(application) {

    @JvmField val context: Context = application

    /**
     * Each pair is an importance key string with its label resource, ordered from low to very
     * high.
     */
    @JvmField
    val importanceLevels = listOf(
        "less_important" to R.string.support_importance_low,
        "normal" to R.string.support_importance_medium,
        "important" to R.string.support_importance_high,
        "very_important" to R.string.support_importance_very_high
    )

    /**
     * Department ids 1 to 6 with their label resources; the Int is the kind of value submitTicket
     * takes as department.
     */
    @JvmField
    val departments = listOf(
        1 to R.string.support_dept_feedback,
        2 to R.string.support_dept_technical,
        3 to R.string.support_dept_support,
        4 to R.string.support_dept_lines,
        5 to R.string.support_dept_monitoring,
        6 to R.string.support_dept_representation
    )

    internal val _loading = MutableStateFlow(false)
    /** The same flow under the name the Java helpers read. */
    @JvmField val loading = _loading
    val isLoading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Buffered, so send suspends only once the buffer is full; through receiveAsFlow each event
     * goes to a single collector.
     */
    @JvmField val eventChannel = Channel<Any>(Channel.BUFFERED)
    val eventFlow: Flow<Any> = eventChannel.receiveAsFlow()
}
