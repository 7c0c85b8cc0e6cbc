/*
 * Declares two type aliases that add no types of their own.
 */
package app.contacts

// A phonebook contact and a page of them, under the names the phonebook view models import.

typealias Contact = contacts.Contact

typealias ContactPage = api.response.ContactPage
