/*
 * Maps the save and discount code's names onto the LBS quote and the request source. A factory
 * reorders its arguments into LbsCreateRequest's constructor order, and suspend extensions forward
 * to RequestRemoteSource without adding logic. In the factory, radius and targetCount, both Int,
 * trade places, as do simType and genderType. A swap of the two Ints would not be caught by the
 * compiler, so the argument order must be kept.
 */
package lbsmodel

import app.lbs2.DeviceType
import app.lbs2.DispatchMoment
import app.lbs2.GenderFilter
import app.lbs2.LbsCreateRequest
import app.lbs2.LbsOrderPaymentQuote
import app.network2.RequestRemoteSource

/** The LBS order's price quote under the name the merged discount kind (k0_2 kind 4) uses. */
typealias LbsInvoice = LbsOrderPaymentQuote

/**
 * campaignId is the quote's orderId, and amount below is its priceToman; both are read live.
 */
val LbsInvoice.campaignId: Long get() = orderId

val LbsInvoice.amount: Long get() = priceToman

/** The create/edit request, its values in the order the merged save kind (k0_2 kind 3) gives them. */
fun LbsCampaignRequest(
    text: String,
    startTimeSeconds: Long,
    endTimeSeconds: Long,
    radius: Int,
    latitude: Double,
    longitude: Double,
    targetCount: Int,
    address: String,
    operatorType: DispatchMoment,
    simType: DeviceType,
    minAge: Int,
    maxAge: Int,
    genderType: GenderFilter
) = LbsCreateRequest(
    text, startTimeSeconds, endTimeSeconds, targetCount, latitude, longitude, radius, address, operatorType,
    genderType, minAge, maxAge, simType
)

suspend fun RequestRemoteSource.updateCampaign(campaignId: Long, request: LbsCreateRequest) = editRequest(campaignId, request)

suspend fun RequestRemoteSource.createCampaign(request: LbsCreateRequest) = createRequest(request)

/** The discount code applied to the order; the quote with the new price. */
suspend fun RequestRemoteSource.applyDiscount(campaignId: Long, code: String, amount: Long) =
    applyOrderDiscount(campaignId, code, amount)
