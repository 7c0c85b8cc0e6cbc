package backup

import app.reset.DatabaseBackup
import kotlinx.coroutines.sync.Mutex

/** The local database backup under the name the merged backup kind (k0_2 kind 15) uses. */
typealias BackupManager = DatabaseBackup

/** The lock that keeps two backups from writing the same file at once. */
val BackupManager.mutex: Mutex get() = lock

/** The folder the user picked for backups while its grant still holds, else null. */
fun BackupManager.backupFolder(): documents.DocumentFile? = getBackupFolder()
