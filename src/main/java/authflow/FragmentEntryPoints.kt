package authflow

/** Hilt entry point of RegisterFragment, under the name the fragment casts its component to. */
typealias RegisterFragmentEntryPoint = app.auth2.DetailFragmentInjector

/** Hilt entry point of SessionGateFragment, under the name the fragment casts its component to. */
typealias PatternSpec = app.auth2.EditFragmentInjector
