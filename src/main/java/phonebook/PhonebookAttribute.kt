package phonebook

/** An extra field a phonebook defines for its contacts. */
data class PhonebookAttribute(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val type: String,
    @JvmField val code: String,
)
