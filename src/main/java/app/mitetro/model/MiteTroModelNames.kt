/*
 * Aliases only. MiteTroAction is SchedulingMode, and MiteTroEvent here is SimMode, not the
 * app.mitetro event interface.
 */
package app.mitetro.model

// The call-thanks settings' value types under the names the coordinator and the main screen's view model use.
typealias DuplicateSkipPeriod = mitetro.model.DuplicatePolicy
typealias MiteTroAction = mitetro.model.SchedulingMode
typealias MiteTroEvent = mitetro.model.SimMode
