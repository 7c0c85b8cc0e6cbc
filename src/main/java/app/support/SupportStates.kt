package app.support

import app.tickets.TicketSummary

/** State of the ticket list: LoadingState, LoadedState or MessageState. */
interface SupportState

/** The first load of the ticket list. */
object LoadingState : SupportState

/** Tickets shown, with the refresh and next-page flags. */
data class LoadedState(
    val tickets: List<TicketSummary>,
    @JvmField val isRefreshing: Boolean,
    @JvmField val isLoadingMore: Boolean,
    @JvmField val hasMore: Boolean,
) : SupportState {
    /** The tickets under the name the Java helpers read. */
    @JvmField val items: List<TicketSummary> = tickets
}

/** The first load failed; the message is shown with a retry button. */
data class MessageState(@JvmField val message: String) : SupportState

/** State of one ticket: TwoFactorFetchAction (its first load), ContentState or ErrorState. */
interface SupportUiState

/** The ticket is being loaded. */
object TwoFactorFetchAction : SupportUiState

/** One-off event of the ticket screen: ToastEventBase, TicketDetailToast or FilterDismissListener. */
interface PatternVariable

/** The reply was sent: the reply box and the picked file are cleared. */
object ToastEventBase : PatternVariable

/** The same event under the name the reply task sends it. */
typealias ReplySent = ToastEventBase

/** The ticket was closed: the screen goes back to the list. */
object FilterDismissListener : PatternVariable

/** One-off event of the new-ticket screen: ComposeCallback or CreateTicketToast. */
interface ErrorMessage

/** The ticket was created: a toast, the result for the list, and back. */
object ComposeCallback : ErrorMessage

/** The same event under the name the create task sends it. */
typealias TicketSubmitted = ComposeCallback
