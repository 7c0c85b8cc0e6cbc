package app.sync

/**
 * One device contact for the phonebook bulk upsert (app.contacts.ContactUpsertItem) with the names
 * the contacts sync passes: the normalised number and an optional name.
 */
fun ContactUpsertItem(phoneNumber: CharSequence, name: String?) =
    app.contacts.ContactUpsertItem(mobile = phoneNumber.toString(), name = name)
