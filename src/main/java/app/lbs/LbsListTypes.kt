/*
 * Marker interfaces and singleton objects for the LBS list state and for the one-off events of the
 * payment sheet and the create screen. Callers tell the cases apart by type, and each object's
 * toString returns a fixed name for logs.
 */
package app.lbs

/** State of the LBS request list: Loading, ContentState or ErrorResult. */
interface LoadState

/** The list's first page is being loaded. */
object Loading : LoadState {
    override fun toString() = "Loading"
}

/** Events of the payment sheet: OpenPaymentUrl or RequestCancelled (close the sheet). */
interface LbsPaymentEvent

/** A payment-sheet event that carries an action for the screen. */
interface BottomSheetAction : LbsPaymentEvent

/** The request was cancelled from the payment sheet: the sheet closes. */
object RequestCancelled : LbsPaymentEvent {
    override fun toString() = "RequestCancelled"
}

/** Events of the create/edit screen: Message, RequestCreated or RequestUpdated. */
interface LbsCreateEvent

/** The event type of the create screen's Message. */
interface MessageEvent : LbsCreateEvent

/** The request was created. */
object RequestCreated : LbsCreateEvent {
    /**
     * Prints "Created", which is shorter than the object's name.
     */
    override fun toString() = "Created"
}

/** The request was updated. */
object RequestUpdated : LbsCreateEvent {
    override fun toString() = "Updated"
}
