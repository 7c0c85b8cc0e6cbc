package app.regions

/** A province or city of the location lists. */
data class Region(@JvmField val id: Int, @JvmField val name: String)
