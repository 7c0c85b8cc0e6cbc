package app.ui.attrs

/** The scheduled-entry helpers under the name the detail load job imports. */
typealias ClosableUtils = app.schedule.ClosableUtils
