/*
 * Event types of the customer club screen, plus thin adapters: aliases and extension functions
 * give existing types and repository calls the names callers use. They forward arguments in order,
 * with no extra checks or state.
 */
package app.soldebex.ui

import app.network2.SmsRepository
import n3.Language

/** Events of the customer club screen: Message or ClearInputs. */
interface SoldeBexEvent

/** The customer was registered: the name and mobile inputs are cleared. */
object ClearInputs : SoldeBexEvent {
    /**
     * Overridden so printing the event gives its name instead of the default class name and hash.
     */
    override fun toString() = "ClearInputs"
}

/** The customer was registered (ClearInputs), under the name the send task uses. */
typealias SaveCompleted = ClearInputs

/** The event type of the club screen's Message. */
interface MiteTroSettingsEvent : SoldeBexEvent

/** The pattern send under the name the club's send task calls (SmsRepository.sendPattern). */
internal suspend fun SmsRepository.sendPatternMessage(
    patternCode: String, phone: String, attrs: Map<String, Any?>?, lineNumber: String, language: Language, whenIso: String?,
) = sendPattern(patternCode, phone, attrs, lineNumber, language, whenIso)

/** The state with only the submitting flag changed. */
internal fun SoldeBexUiState.copy(isSubmitting: Boolean): SoldeBexUiState =
    SoldeBexUiState.`copy$default`(this, null, null, null, null, null, null, isSubmitting, 63)
