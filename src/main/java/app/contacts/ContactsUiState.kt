/*
 * Holds the contacts screen state as an immutable data class. The alias fields are computed from
 * constructor values when a state is built, so every copy rebuilds them and they always agree with
 * their source. The companion's masked copy lets Java callers replace any subset of fields.
 */
package app.contacts

import contacts.PermissionStatus

/**
 * The phone contacts screen: permission, loading flag, a message to show, the search query, the
 * selected-only filter, the rows shown, and the selected and total counts. The filter and the rows
 * are also read as selectedOnly/showSelectedOnly and items.
 */
data class ContactsUiState(
    @JvmField val permission: PermissionStatus,
    @JvmField val loading: Boolean,
    @JvmField val message: String?,
    @JvmField val query: String,
    @JvmField val hasSelection: Boolean,
    @JvmField val contacts: List<ContactItem>,
    @JvmField val selectedCount: Int,
    @JvmField val totalCount: Int,
) {
    /**
     * As body properties, these aliases take no part in equals, hashCode, toString or the
     * generated copy's parameters.
     */
    @JvmField
    val selectedOnly: Boolean = hasSelection

    @JvmField
    val showSelectedOnly: Boolean = hasSelection

    @JvmField
    val items: List<ContactItem> = contacts

    /** The rows shown, under the name the screen's own render reads. */
    val visibleContacts: List<ContactItem> get() = contacts
    /**
     * isLoading and permissionStatus are getters over the same fields, read under the names the
     * render uses.
     */
    val isLoading: Boolean get() = loading
    val permissionStatus: PermissionStatus get() = permission

    /** Every row shown is selected (false for an empty list). */
    val allVisibleSelected: Boolean get() = contacts.isNotEmpty() && contacts.all { it.selected }

    /** Reading contacts was refused; the screen offers to ask again. */
    val isPermissionBlocked: Boolean get() = permission == PermissionStatus.Denied

    /** The state with another permission status. */
    fun copy(permissionStatus: PermissionStatus): ContactsUiState = copy(permission = permissionStatus)

    /**
     * The one-argument copy delegates to the generated copy, which keeps every other field. In the
     * masked copy, mask 0 takes every argument and mask 255 returns an equal state. Mask 127
     * replaces only totalCount. A clear bit for permission, query or contacts with a null argument
     * throws NullPointerException through !!.
     */
    companion object {
        /**
         * A set mask bit keeps the state's field, a clear bit takes the argument, in field order
         * from bit 1 (permission) to bit 128 (totalCount). Mask 247 replaces only the query.
         */
        @JvmStatic
        fun copy(
            state: ContactsUiState, permission: PermissionStatus?, loading: Boolean, message: String?, query: String?,
            hasSelection: Boolean, contacts: List<ContactItem>?, selectedCount: Int, totalCount: Int, mask: Int,
        ) = ContactsUiState(
            if (mask and 1 != 0) state.permission else permission!!,
            if (mask and 2 != 0) state.loading else loading,
            if (mask and 4 != 0) state.message else message,
            if (mask and 8 != 0) state.query else query!!,
            if (mask and 16 != 0) state.hasSelection else hasSelection,
            if (mask and 32 != 0) state.contacts else contacts!!,
            if (mask and 64 != 0) state.selectedCount else selectedCount,
            if (mask and 128 != 0) state.totalCount else totalCount,
        )
    }
}
