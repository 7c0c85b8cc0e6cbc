/*
 * Extension functions and properties that rename PhonebookRemoteDataSource calls and page fields
 * for the phonebook view models and jobs. Each one only forwards to the underlying member and adds
 * no logic, so paging and search behaviour is the data source's.
 */
package app.phonebook

import api.response.ContactPage
import api.response.PhonebookPage
import app.network2.PhonebookRemoteDataSource
import contacts.Contact

// The phonebook data source and pages under the names the phonebook view models and jobs use.

/** The phonebook's new title saved on the server (PhonebookRemoteDataSource.updatePhonebook). */
internal suspend fun PhonebookRemoteDataSource.savePhonebook(phonebookId: Long, title: String) =
    updatePhonebook(phonebookId, title)

/** One page of a phonebook's contacts; pageSize is the page size. */
internal suspend fun PhonebookRemoteDataSource.fetchContactPage(phonebookId: Long, page: Int, pageSize: Int, search: String?) =
    fetchContactPage(phonebookId = phonebookId, page = page, perPage = pageSize, search = search)

/**
 * Each read returns the page's own items, with no copy or filtering.
 */
internal val ContactPage.contacts: List<Contact> get() = items
/**
 * Reads totalPages as the page reports it, so a paging caller compares its page number against the
 * server's count.
 */
internal val ContactPage.pageCount: Int get() = totalPages

/** The number of the page (its current page). */
internal val PhonebookPage.number: Int get() = currentPage

/** The manage screen's one-off message under the name its jobs send it. */
typealias MessageEvent = PhonebookEvent
