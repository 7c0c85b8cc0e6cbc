package account

/**
 * The account profile as AccountParser reads it from ws/v1/account/profile (nested user/customer
 * shape or flat shape with a plan), and as the profile cache stores it. Absent fields are null.
 */
data class Profile(
    @JvmField val id: Long? = null,
    @JvmField val username: String? = null,
    @JvmField val mobile: String? = null,
    @JvmField val email: String? = null,
    @JvmField val firstName: String? = null,
    @JvmField val lastName: String? = null,
    @JvmField val customerId: Long? = null,
    @JvmField val displayName: String? = null,
    @JvmField val planTitle: String? = null,
)
