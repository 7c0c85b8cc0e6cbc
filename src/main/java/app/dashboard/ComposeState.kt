/*
 * Holds every input of the compose screen in one data class. Each alias field is computed from a
 * constructor value when the state is built, so a copy that changes a source also changes its
 * aliases. withText and the three-argument copy are the transitions used for text edits and cost
 * estimates.
 */
package app.dashboard

import n3.GroupSelection
import n3.PhoneLine
import n3.RecipientSelection
import sms.SmsCost

/**
 * The compose screen. Recipients are a number-bank range, a phonebook range or a list of numbers
 * (with their names when they came from contacts); the text, the chosen line, the optional
 * schedule, the cost estimate (isLoading/validationState/validationError) and the send in flight.
 * The helpers read several fields under a second name; those are set from the first below.
 */
data class ComposeState(
    @JvmField val numberBankRange: RecipientSelection?,
    @JvmField val phonebookRange: GroupSelection?,
    @JvmField val fromContacts: Boolean,
    @JvmField val recipientNames: List<String>,
    @JvmField val usePlaceholder: Boolean,
    @JvmField val recipients: List<String>,
    @JvmField val text: String,
    @JvmField val phoneLine: PhoneLine?,
    @JvmField val placeholderEnabled: Boolean,
    @JvmField val placeholderSelection: IntRange?,
    @JvmField val validationState: SmsCost?,
    @JvmField val isLoading: Boolean,
    @JvmField val validationError: String?,
    @JvmField val isLinesLoaded: Boolean,
    @JvmField val scheduled: Boolean = false,
    @JvmField val scheduleAt: Long? = null,
    @JvmField val sending: Boolean = false,
    @JvmField val dedicatedMode: Boolean = false,
) {
    /**
     * The aliases are body properties, so equals and hashCode compare only the constructor fields.
     */
    @JvmField val message: String = text
    @JvmField val selectedLine: PhoneLine? = phoneLine
    @JvmField val line: PhoneLine? = phoneLine
    @JvmField val selection: RecipientSelection? = numberBankRange
    @JvmField val group: RecipientSelection? = numberBankRange
    @JvmField val groupSelection: GroupSelection? = phonebookRange
    @JvmField val contact: GroupSelection? = phonebookRange
    /**
     * contacts and variableKeys both alias recipients, and variableValues aliases recipientNames.
     */
    @JvmField val contacts: List<String> = recipients
    @JvmField val variableKeys: List<String> = recipients
    @JvmField val variableValues: List<String> = recipientNames
    /**
     * personalized and sendNow both mirror usePlaceholder, so they can never differ.
     */
    @JvmField val personalized: Boolean = usePlaceholder
    @JvmField val sendNow: Boolean = usePlaceholder
    /**
     * True only when the numbers came from contacts and at least one name is not blank. For
     * example, names "" and " " give false.
     */
    @JvmField val hasContactNames: Boolean = fromContacts && recipientNames.any { it.isNotBlank() }
    @JvmField val flag: Boolean = hasContactNames
    /**
     * scheduledAt and time both mirror scheduleAt, and showTime mirrors scheduled.
     */
    @JvmField val scheduledAt: Long? = scheduleAt
    @JvmField val time: Long? = scheduleAt
    @JvmField val showTime: Boolean = scheduled
    @JvmField val cost: SmsCost? = validationState
    @JvmField val costLoading: Boolean = isLoading
    @JvmField val hint: String? = validationError
    /** The line row shows for every send; the lines are the account's own. */
    @JvmField val lineSectionVisible: Boolean = true

    /** The estimate fields replaced under the names the estimate task uses. */
    fun copy(loading: Boolean = isLoading, error: String? = validationError, cost: SmsCost? = validationState): ComposeState =
        copy(isLoading = loading, validationError = error, validationState = cost)

    /**
     * withText clears validationState but leaves isLoading and validationError as they were.
     */
    companion object {
        /** The state with new text; the estimate for the old text is dropped. */
        @JvmStatic
        fun withText(state: ComposeState, text: String): ComposeState = state.copy(text = text, validationState = null)
    }
}

/** The compose screen's state under the name its fragment's render takes. */
typealias ComposeUiState = ComposeState
