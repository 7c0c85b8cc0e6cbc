/*
 * A plain data holder: count and rangeEnd both equal limit, and rangeStart equals offset. For
 * example, offset 100 and limit 40 give count 40, rangeStart 100 and rangeEnd 40.
 */
package n3

/**
 * Rows offset + 1 to offset + limit of a number bank, as the bulk screen chose them (count is the
 * number of recipients, rangeStart/rangeEnd the offset and limit sent).
 */
data class RecipientSelection(@JvmField val id: Long, @JvmField val offset: Int, @JvmField val limit: Int) {
    @JvmField
    val count: Int = limit
    val rangeStart: Int get() = offset
    val rangeEnd: Int get() = limit
}

/** The number-bank range under the name the send task reads. */
typealias BankSelection = RecipientSelection
