package app.support

/** One choice of an options sheet: the value sent (key) and the text shown (label). */
data class OptionItem(@JvmField val key: String, @JvmField val label: String)
