/*
 * Sends a composed message through the ComposeViewModel's remote source and reports the outcome
 * back to that view model. invoke marks the state as sending, builds an optional UTC schedule
 * time, and picks one of four send requests by which selection is present. It then clears sending
 * and raises either a success event or a message event. The second constructor drops its
 * continuation argument and passes the other values through.
 */
package app.dashboard

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import n3.BankSelection
import n3.BankSendRequest
import n3.GroupSelection
import n3.GroupSendRequest
import n3.MessageVariable
import n3.NumbersSendRequest
import n3.PhoneLine
import n3.VariableSendRequest
import app.sms.ui.ErrorMessageResolver

internal class ScheduleFetchTask(
    private val context: ComposeViewModel,
    private val uiState: ComposeState,
    private val request: GroupSelection?,
    private val text: String,
    private val params: PhoneLine,
    private val window: BankSelection?,
    private val items: List<Any?>
) : suspend (CoroutineScope) -> Any? {

    /** The form t0_2 launches: the same values, then the continuation slot. */
    constructor(context: ComposeViewModel, uiState: ComposeState, request: GroupSelection?, text: String, params: PhoneLine,
                window: BankSelection?, items: List<Any?>, completion: kotlin.coroutines.Continuation<*>?) :
        this(context, uiState, request, text, params, window, items)


    override suspend fun invoke(scope: CoroutineScope): Any? {
        val vm = context
        val ctx = vm.appContext
        val remote = vm.remoteSource
        val flow = vm.stateFlow

        // Both branches of the fold below set sending back to false.
        flow.value = flow.value.copy(sending = true)

        val time = uiState.time
        // The time is treated as epoch milliseconds and used only when showTime is on; for
        // example, 0 formats as 1970-01-01T00:00:00.000Z.
        val timeStr = if (uiState.showTime && time != null) {
            val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            fmt.timeZone = TimeZone.getTimeZone("UTC")
            fmt.format(Date(time.toLong()))
        } else null

        // Variables apply only when sendNow and flag are both set, and only if no group or bank is
        // chosen, because the when checks those first.
        val withVariables = uiState.sendNow && uiState.flag

        // The branch order decides the target: a group wins over a bank, a bank over variables,
        // and a plain send with items is the fallback.
        val res = when {
            request != null -> remote.sendToGroup(
                GroupSendRequest(text, params.number, request.id, request.rangeStart, request.rangeEnd, timeStr)
            )
            window != null -> remote.sendToBank(
                BankSendRequest(text, params.number, window.id, window.rangeStart, window.rangeEnd, timeStr)
            )
            withVariables -> {
                // The variable token in the text is sent as the %var1% placeholder.
                val body = text.replace(vm.variableToken, "%var1%")
                // Pairs each key with the value at the same position and uses an empty string when
                // there are fewer values than keys; for example, keys a and b with the single
                // value x give a=x and b empty.
                val variables = uiState.variableKeys.mapIndexed { i, key ->
                    MessageVariable(key, uiState.variableValues.getOrNull(i) ?: "")
                }
                remote.sendWithVariables(VariableSendRequest(body, params.number, variables, timeStr))
            }
            else -> remote.sendToNumbers(NumbersSendRequest(text, params.number, timeStr, items))
        }

        // Success passes the response's request id in SendSucceeded, and failure turns the error
        // into text using the app resources.
        res.fold(
            onSuccess = { r ->
                flow.value = flow.value.copy(sending = false)
                vm.handleEvent(ComposeEvent.SendSucceeded(r.requestId))
            },
            onFailure = { t ->
                flow.value = flow.value.copy(sending = false)
                val msg = ErrorMessageResolver.getErrorMessage(t, ctx.resources)
                vm.handleEvent(ComposeEvent.ComposeMessageEvent(msg))
            }
        )
        return Unit
    }
}
