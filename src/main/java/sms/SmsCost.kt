package sms

/** The estimated cost of a send; amount is the total. */
data class SmsCost(
    @JvmField val amount: Long,
    @JvmField val pricePerMessage: Long?,
    @JvmField val segmentCount: Int?,
    @JvmField val currency: String?,
)
