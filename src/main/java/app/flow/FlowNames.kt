package app.flow

/** The merged event collector under the name the contacts-sync screen's coroutine constructs. */
typealias EventRenderer = StateCollector
