/*
 * Each alias names the very same class as its target, so values pass between the network2 layer
 * and the feature packages with no conversion or copying. Changing a target class changes what the
 * repositories return.
 */
package app.network2

// The parsed results under the names the repositories return them as.
typealias LbsCreateRequestResult = app.lbs2.LbsCreateResult
typealias LbsRequestDetailPage = app.lbs2.LbsRequestDetail
typealias SendRequestLineItemsPage = app.sendrequest.SendRequestItemListPage
typealias InboxPageResult = app.inbox.InboxListPage
typealias LineListItem = n3.PhoneLine
typealias PatternDetail = mitetro.model.SmsPatternDetail
typealias TicketListResult = tickets.TicketPage
typealias TicketDetailResult = tickets.TicketDetail
