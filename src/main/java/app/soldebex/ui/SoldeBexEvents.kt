package app.soldebex.ui

/** Events of the customer club screen: Message or ClearInputs. */
interface SoldeBexEvent

/** The customer was registered: the name and mobile inputs are cleared. */
object ClearInputs : SoldeBexEvent {
    override fun toString() = "ClearInputs"
}

/** The state with only the submitting flag changed. */
internal fun SoldeBexUiState.copy(isSubmitting: Boolean): SoldeBexUiState =
    SoldeBexUiState.`copy$default`(this, null, null, null, null, null, null, isSubmitting, 63)
