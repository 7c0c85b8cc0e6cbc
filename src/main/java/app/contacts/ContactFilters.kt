/*
 * Filters and orders phone contacts. A predicate matches a search text against each contact's name
 * and number. A comparator orders contacts by name through a string comparator that groups names
 * by script before collating them.
 */
package app.contacts

import contact.PhoneContact
import java.text.Collator
import java.util.Locale

/** The search filter of the contacts list (kind 0): a contact passes when its name or number contains the query. */
class ContactSearchFilter(private val query: String, private val kind: Int) : (PhoneContact) -> Boolean {
    /**
     * An empty query lets every contact through. The name test ignores case and the number test
     * does not, so "ali" matches "Ali Reza".
     */
    override fun invoke(contact: PhoneContact): Boolean =
        query.isEmpty() || contact.displayName.contains(query, true) || contact.phoneNumber.contains(query)
}

/** The contacts' order (kind 0): by the sort key's name order. */
class ContactComparator(private val kind: Int, private val key: ContactSortKey) : Comparator<PhoneContact> {
    override fun compare(a: PhoneContact, b: PhoneContact): Int = key.compare(a.displayName, b.displayName)
}

/** Latin names first, then Persian, then the rest; within a script by that script's collator. */
class ContactSortKey : Comparator<String> {
    private val englishCollator = Collator.getInstance(Locale.ENGLISH)
    private val persianCollator = Collator.getInstance(Locale("fa", "IR"))
    private val defaultCollator = Collator.getInstance()

    override fun compare(a: String, b: String): Int {
        val scriptA = PhoneNumberUtils.scriptOf(a)
        val scriptB = PhoneNumberUtils.scriptOf(b)
        // Names in different scripts are ordered by script value alone: for values 0 and 1 the
        // result is -1, so the first name sorts first.
        if (scriptA != scriptB) return scriptA - scriptB
        val collator = when (scriptA) {
            0 -> englishCollator
            1 -> persianCollator
            else -> defaultCollator
        }
        // The script is read from the untrimmed text but collation uses trimmed text, so leading
        // spaces never change the order within a script.
        return collator.compare(a.trim(), b.trim())
    }
}
