/*
 * Rows of the home grid as a sealed type with two kinds, each giving a Long id for list diffing.
 * BalanceItem's companion copy uses a bitmask to decide which of two fields it replaces.
 */
package dashboard

/** One row of the home grid: the balance row or a menu tile. */
sealed interface DashboardItem {
    /** Stable identity for the list differ: the balance row is -1, a tile its key's hash. */
    fun itemId(): Long = when (this) {
        is BalanceItem -> -1L
        is MenuItem -> key.hashCode().toLong()
    }
}

/** A home tile: its key picks the destination, title and icon are resources. */
data class MenuItem(@JvmField val key: String, @JvmField val titleRes: Int, @JvmField val iconRes: Int) : DashboardItem

/**
 * The wallet row. title is the currency (or unit) shown beside the amount, subtitle the balance
 * as an SMS count; isSms shows that count instead of the money amount.
 */
data class BalanceItem(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val amount: String?,
    @JvmField val isSms: Boolean = false,
    @JvmField val isLoading: Boolean = false,
) : DashboardItem {
    /**
     * Body properties: excluded from equals and copy, but recomputed from title and subtitle
     * whenever an instance is created, copies included.
     */
    @JvmField val currency: String? = title
    @JvmField val smsText: String? = subtitle

    /**
     * For example, mask 0 replaces both fields, mask 4 keeps subtitle and takes isSms from the
     * argument, and mask 12 returns an equal copy.
     */
    companion object {
        /**
         * Mask bit 8 clear takes isSms from the argument, bit 4 clear takes smsText (as subtitle);
         * every other field is kept.
         */
        @JvmStatic
        fun copy(item: BalanceItem, smsText: String?, isSms: Boolean, mask: Int): BalanceItem = item.copy(
            subtitle = if (mask and 4 != 0) item.subtitle else smsText,
            isSms = if (mask and 8 != 0) item.isSms else isSms,
        )
    }
}
