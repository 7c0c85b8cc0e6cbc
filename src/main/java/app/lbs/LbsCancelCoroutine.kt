/*
 * A suspend block that cancels one request through the payment view model's repository and raises
 * the cancelling flag for the whole call. On success it sends a RequestCancelled event and a
 * success message, then refreshes the list. On failure it sends only the error text as an effect.
 */
package app.lbs

import android.app.Application
import com.taldetor.sms.R
import app.sms.ui.toMessage
import kotlinx.coroutines.CoroutineScope

class LbsCancelCoroutine(
    private val viewModel: LbsPaymentViewModel,
    private val requestId: Long
) : suspend (CoroutineScope) -> Unit {

    /** The block the payment sheet launches (the completion is not used). */
    constructor(viewModel: LbsPaymentViewModel, requestId: Long, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, requestId)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState(isCancelling = true)
        try {
            viewModel.repository.cancelLbsRequest(requestId).fold(
                onSuccess = {
                    viewModel._events.send(RequestCancelled)
                    viewModel._effects.send(
                        viewModel.getApplication<Application>().getString(R.string.lbs_cancelled_success)
                    )
                    viewModel.refresh()
                },
                onFailure = { error ->
                    viewModel._effects.send(
                        error.toMessage(viewModel.getApplication<Application>().resources)
                    )
                }
            )
        } finally {
            // This sits in finally so the flag clears even when the call throws or the coroutine
            // is cancelled. The sheet's buttons stay locked until it clears.
            viewModel.updateState(isCancelling = false)
        }
    }
}
