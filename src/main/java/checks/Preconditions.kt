package checks

/** Hilt's state checks, as the sign-in fragments call them on attach. */
typealias Preconditions = dagger.hilt.internal.Preconditions
