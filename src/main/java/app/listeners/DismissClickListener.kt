package app.listeners

/** The merged dismiss listener of the sheets, under the name AppUtils imports it by. */
typealias DismissClickListener = app.ui.listeners.DialogDismissClickListener
