package n3

/** A sender line; the id falls back to the number when the server sends none. */
data class PhoneLine(@JvmField val id: String, @JvmField val number: String, @JvmField val dedicated: Boolean)
