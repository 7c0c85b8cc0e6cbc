/*
 * These are aliases only: the real types stay in api.response and app.contacts, and editing here
 * changes no fields.
 */
package l3

// The phonebook pages and the contact upsert row under the names the phonebook repository imports.
typealias ContactPage = api.response.ContactPage
typealias PhonebookPage = api.response.PhonebookPage
typealias ContactUpsertItem = app.contacts.ContactUpsertItem
