package app.lbs

/** State of the LBS request list: Loading, ContentState or ErrorResult. */
interface LoadState

/** The list's first page is being loaded. */
object Loading : LoadState {
    override fun toString() = "Loading"
}

/** Events of the payment sheet: OpenPaymentUrl or SmsGroupsViewModel (close the sheet). */
interface LbsPaymentEvent

/** A payment-sheet event that carries an action for the screen. */
interface BottomSheetAction : LbsPaymentEvent

/** The request was cancelled from the payment sheet: the sheet closes. */
object SmsGroupsViewModel : LbsPaymentEvent {
    override fun toString() = "RequestCancelled"
}

/** Events of the create/edit screen: Message, ComposeCollector (created) or BulkSmsState (updated). */
interface LbsCreateEvent

/** The event type of the create screen's Message. */
interface VerifyTwoFactorContinuation : LbsCreateEvent

/** The request was created. */
object ComposeCollector : LbsCreateEvent {
    override fun toString() = "Created"
}

/** The request was updated. */
object BulkSmsState : LbsCreateEvent {
    override fun toString() = "Updated"
}
