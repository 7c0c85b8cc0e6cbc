package app.regions

/** A number bank; maxRows is the number of rows it holds (also read as capacity). */
data class Bank(@JvmField val maxRows: Int, @JvmField val id: Long, @JvmField val name: String) {
    @JvmField
    val capacity: Int = maxRows
}
