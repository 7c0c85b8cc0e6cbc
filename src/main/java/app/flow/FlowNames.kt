package app.flow

/** The merged event collector under the name the contacts-sync screen's coroutine constructs. */
typealias EventRenderer = StateCollector

/** The merged event collector under the name the phonebook contacts job constructs. */
typealias EventCollector = StateCollector
