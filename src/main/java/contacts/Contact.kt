package contacts

/** One number of a server phonebook; a blank name is kept as null. */
data class Contact(@JvmField val id: Long, @JvmField val name: String?, @JvmField val phone: String)
