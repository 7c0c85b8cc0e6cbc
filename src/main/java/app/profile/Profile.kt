package app.profile

/** The signed-in account's profile; every field may be missing from the server's reply. */
data class Profile(
    @JvmField val id: Long?,
    @JvmField val username: String?,
    @JvmField val mobile: String?,
    @JvmField val email: String?,
    @JvmField val firstName: String?,
    @JvmField val lastName: String?,
    @JvmField val customerId: Long?,
    @JvmField val displayName: String?,
    @JvmField val planTitle: String?,
)
