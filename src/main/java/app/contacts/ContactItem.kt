package app.contacts

import contact.PhoneContact

/** One row of the phone contacts list: the contact and whether it is selected. */
data class ContactItem(@JvmField val contact: PhoneContact, @JvmField val selected: Boolean)
