/*
 * Maps the names the register load step uses onto the form's own phases, copy function, repository
 * call and toast event. Each name is a thin forward that holds no state. The loading and loaded
 * phases are fixed objects, while an error phase is built fresh for each message.
 */
package app.auth2

import app.network2.AuthRepository

// The register form's state, phases, load call and message under the names LoadStateUpdater uses.

/** The plan list is loading / loaded / failed with the message shown. */
val PackagesLoading: RegisterPhase get() = LoadingPhase
val PackagesLoaded: RegisterPhase get() = ReadyPhase
fun PackagesError(message: String): RegisterPhase = RegisterError(message)

/**
 * The form state with a new phase (packagesState), plan list (packages), chosen plan
 * (selectedPackage: the plan id; a changed one drops the plan's summary and price), submitting
 * flag (isLoading) or field errors; every other field is kept.
 */
fun RegisterFormUiState.copy(
    packagesState: RegisterPhase = phase,
    packages: List<Any?> = this.packages,
    selectedPackage: Int? = selectedPlanId,
    isLoading: Boolean = submitting,
    fieldErrors: RegisterFieldErrors = this.fieldErrors,
): RegisterFormUiState {
    // planKept decides which of the two constant last arguments the generated copy receives. An id
    // that stays equal, including null to null, takes the first one.
    val planKept = selectedPackage == selectedPlanId
    return RegisterFormUiState.copy(
        this, packagesState, isLoading, packages, false, selectedPackage, null, null, null, null, null, null, null, fieldErrors, 0,
        if (planKept) 0x2FF8 else 0x2F88,
    )
}

/** The register form's plans (GET ws/v1/auth/show_register_form). */
suspend fun AuthRepository.loadPackages() = showRegisterForm()

/** A one-off message of the register screen, shown as a toast. */
fun MessageEvent(text: String): UiEvent = ToastEvent(text)
