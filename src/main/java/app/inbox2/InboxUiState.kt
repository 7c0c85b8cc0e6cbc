package app.inbox2

/** State of the inbox: LoadingState (the first load), ContentState or ErrorState. */
interface InboxUiState

/** The first page of the inbox is loading. */
object LoadingState : InboxUiState
