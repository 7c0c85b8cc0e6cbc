package app.regions

/** A number bank; maxRows is the number of rows it holds. */
data class Bank(@JvmField val maxRows: Int, @JvmField val id: Long, @JvmField val name: String)
{
    /** The same row count under the name the bank picker reads. */
    @JvmField
    val capacity: Int = maxRows
}
