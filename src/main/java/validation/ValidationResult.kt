package validation

/**
 * The open delegate's schema check: valid, or not with the expected and found schemas
 * (Room's RoomOpenDelegate.ValidationResult, which dbopen.OpenDelegate hands it on as).
 */
class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)
