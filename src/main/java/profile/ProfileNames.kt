/*
 * Names the profile screen's types for the backup code. backupManager reads the view model's
 * preferences member typed as DatabaseBackup, and RequestBackupFolder returns the single
 * PermissionRequest instance on every read.
 */
package profile

import app.profile.PermissionRequest
import app.reset.DatabaseBackup

/* The profile screen under the names the merged backup kind (k0_2 kind 23) uses. */

typealias ProfileViewModel = app.profile.ProfileViewModel

/** What the profile screen does once a backup folder is picked. */
typealias PendingAction = app.profile.BackupAction

/** A message of the profile screen, shown as a toast. */
typealias ProfileMessage = app.profile.ToastEvent

/** The profile screen's IO tasks; variant 0 writes the local backup. */
internal typealias ProfileTask = app.profile.LogoutCoroutine

/** The profile screen asks the user to pick a backup folder. */
val RequestBackupFolder: PermissionRequest get() = PermissionRequest.INSTANCE

val ProfileViewModel.backupManager: DatabaseBackup get() = preferences
