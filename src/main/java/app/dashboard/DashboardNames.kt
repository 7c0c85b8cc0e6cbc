/*
 * Points the names the wallet task calls at the home types: an alias for the view model and two
 * factories that wrap a URL or a text, either possibly null, in home events.
 */
package app.dashboard

import app.home.HomeEvent
import app.home.HomeViewModel
import app.home.MessageEvent
import app.home.OpenPaymentUrlEvent

/** The home dashboard's view model under the name the wallet task (SyncCoroutine) uses. */
typealias DashboardViewModel = HomeViewModel

/** The home dashboard's events, built under the names the wallet task uses. */
object DashboardEvent {
    fun OpenPaymentUrl(url: String?): HomeEvent = OpenPaymentUrlEvent(url)
    fun Message(text: String?): HomeEvent = MessageEvent(text)
}
