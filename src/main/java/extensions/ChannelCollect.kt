package extensions

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects a view model's event channel the way its event flow does (receiveAsFlow): each event
 * goes to one collector.
 */
suspend fun <T> ReceiveChannel<T>.collect(collector: FlowCollector<T>) = receiveAsFlow().collect(collector)
