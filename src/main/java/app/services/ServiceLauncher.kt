package app.services

/** AndroidX's ContextCompat (startForegroundService), under the name AppUtils imports it by. */
typealias ServiceLauncher = androidx.core.content.ContextCompat
