/*
 * Holds one insertion-ordered recipient map, exposed under four names that are all the same
 * instance, and a StateHolder that starts with empty text fields and no recipients. Because the
 * map is keyed by normalised number, adding a number again replaces its ContactItem but keeps its
 * first position.
 */
package sms.tonumber.ui

import app.util.PersianDigits
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The send-to-number screen's state. Recipients are kept by normalised number in the order they
 * were added; the screen's listeners change the map and publish its rows in __state.
 */
class SmsToNumberViewModel : ViewModel() {

    @JvmField
    val recipients = LinkedHashMap<String, ContactItem>()

    /** The same map under the names the merged remove and continue kinds read. */
    @JvmField
    val selected: LinkedHashMap<String, ContactItem> = recipients
    @JvmField
    val cache: LinkedHashMap<String, ContactItem> = recipients
    @JvmField
    val contacts: LinkedHashMap<String, ContactItem> = recipients

    @JvmField
    val __state: flow.StateHolder = flow.StateHolder(SmsToNumberState("", "", emptyList<ContactItem>()))

    /** The same state typed, for the screen's own recipients list. */
    val uiState: Flow<SmsToNumberState> get() = __state.filterIsInstance()

    /**
     * digitsOnly drops every character outside 0 to 9 after the conversion; for example, "+98
     * 912-34" gives "9891234".
     */
    companion object {
        /** The ASCII digits of text, Persian and Arabic digits included. */
        @JvmStatic
        fun digitsOnly(text: String): String = PersianDigits.toAsciiDigits(text).filter { it in '0'..'9' }
    }
}
