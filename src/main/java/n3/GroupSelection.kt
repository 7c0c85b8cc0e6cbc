/*
 * A plain data holder: memberCount copies displayCount at construction, and rangeStart and
 * rangeEnd return offset and limit exactly as given.
 */
package n3

/**
 * Contacts offset + 1 to offset + limit of a server phonebook; memberCount is the count shown to
 * the user (null when the caller did not give one).
 */
data class GroupSelection(@JvmField val id: Long, @JvmField val offset: Int, @JvmField val limit: Int, @JvmField val displayCount: Int?) {
    @JvmField
    val memberCount: Int? = displayCount
    val rangeStart: Int get() = offset
    val rangeEnd: Int get() = limit
}
