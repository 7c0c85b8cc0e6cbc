package mitetro.model

/** The call-thanks source under the name the repository implements. */
typealias MiteTroDataSource = MiteTroSource
