package app.flow2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.delay

// Maps the subscriber count to sharing commands: START while subscribed, otherwise STOP after 5 s
// and a replay-cache reset after a further Long.MAX_VALUE ms.
class SubscriptionTimer(
    val self: StartedWhileSubscribed,
) {
    suspend operator fun invoke(collector: FlowCollector<SharingCommand>, subscriberCount: Int) {
        if (subscriberCount > 0) {
            collector.emit(SharingCommand.START)
        } else {
            // A subscriber returning within 5 s cancels this wait and sharing continues without a
            // restart.
            delay(5000L)
            collector.emit(SharingCommand.STOP)
            // The Long.MAX_VALUE wait means the replay cache is in practice never reset.
            delay(Long.MAX_VALUE)
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
