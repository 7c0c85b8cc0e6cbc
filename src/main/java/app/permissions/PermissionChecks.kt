package app.permissions

/** AndroidX's ContextCompat (checkSelfPermission), under the name AppUtils imports it by. */
typealias PermissionChecks = androidx.core.content.ContextCompat
