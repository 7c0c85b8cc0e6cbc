/*
 * Runs one of two jobs chosen when it is built: adding picked phone numbers as members of a group,
 * or restoring the app's database from a backup file. The constructor used sets kind to 0 or 1,
 * and invoke and run dispatch on it. Adding members marks the group state busy, adds rows one at a
 * time through the repository until the first failure, clears the busy flag and inputs, reloads
 * the group and then sends at most one message. Restoring holds the backup's lock while it copies
 * the backup into a cache temp file, validates it, restores from it, refreshes change tracking and
 * runs both stores' transactions, deleting the temp file afterwards.
 */
package app.backup

import com.taldetor.sms.R
import app.reset.DatabaseBackup
import app.sms.ui.ErrorMessageResolver
import kotlinx.coroutines.sync.withLock
import sms.group.SmsGroupMemberDraft
import java.io.File
import java.io.FileNotFoundException

/**
 * Kind 0 adds members and any other kind restores; the fields the other job needs stay null.
 */
class RestoreBackupTask private constructor(
    private val kind: Int,
    private val groupViewModel: GroupViewModel?,
    private val phones: Array<String>?,
    private val names: Array<String>?,
    private val backup: DatabaseBackup?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(groupViewModel: GroupViewModel, phones: Array<String>, names: Array<String>?) :
        this(0, groupViewModel, phones, names, null)

    constructor(backup: DatabaseBackup) : this(1, null, null, null, backup)

    /** The form the Java callers launch: the picked numbers and names, then the continuation slot. */
    constructor(groupViewModel: GroupViewModel, phones: Array<String>, names: Array<String>?, completion: kotlin.coroutines.Continuation<*>?) :
        this(groupViewModel, phones, names)

    /**
     * The scope is not used, so the task can be launched as a coroutine block and simply runs run.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            // The non-null assertions hold because the kind-0 constructor always sets the view
            // model and phones; names may still be null.
            0 -> runAddMembers(groupViewModel!!, phones!!, names)
            else -> runRestore(backup!!)
        }
    }

    suspend fun runAddMembers(viewModel: GroupViewModel, phones: Array<String>, names: Array<String>?) {
        val context = viewModel.context
        val events = viewModel.events
        val state = viewModel.state
        var failure: Throwable? = null
        var added = 0

        // set busy
        while (true) {
            val current = state.value
            // The compare-and-set loop retries until no other writer changed the state between the
            // read and the write, so a concurrent update is not overwritten.
            if (state.compareAndSet(
                    current,
                    current.copy(isBusy = true)
                )
            ) break
        }

        // Phones pair with names by index. names may be null or shorter, and a blank phone or
        // blank name skips the row.
        for ((index, rawPhone) in phones.withIndex()) {
            val phone = rawPhone.trimOrNull() ?: continue
            val alreadyExists =
                state.value.members.any { (it as sms.group.SmsGroupMember).mobile == phone }
            if (alreadyExists) continue
            val name = names
                ?.getOrNull(index)
                ?.trim()
                .orEmpty()
            if (name.isEmpty()) continue
            // Names are cut to 50 characters, so a 60-character name is stored as its first 50.
            viewModel.repository.addMember(
                viewModel.groupId,
                SmsGroupMemberDraft(
                    name.take(50),
                    phone
                )
            ).onSuccess {
                added++
            }.onFailure {
                failure = it
            }
            // The first failed add stops the loop; members added before it stay added.
            if (failure != null) break
        }

        // clear busy
        while (true) {
            val current = state.value
            // Clears both input fields as well as the busy flag, whatever the outcome.
            if (state.compareAndSet(
                    current,
                    current.copy(nameInput = "", mobileInput = "", isBusy = false)
                )
            ) break
        }

        // The group is reloaded so the screen shows the members that were added.
        viewModel.loadGroup()

        // A failure's message takes precedence; with three phones that are all blank or already
        // members, added stays 0 and the no-valid-contacts message is sent instead.
        if (failure != null) {
            events.send(
                TextEvent(
                    message = ErrorMessageResolver.getErrorMessage(
                        failure!!,
                        context.resources
                    )
                )
            )
        } else if (added == 0) {
            events.send(
                TextEvent(
                    message = context.getString(
                        R.string.sms_groups_error_no_valid_contacts
                    )
                )
            )
        }
    }

    suspend fun runRestore(backup: DatabaseBackup, picked: android.net.Uri? = null) {
        // The whole restore runs under the backup's lock, so it cannot overlap other work that
        // holds the same lock.
        backup.lock.withLock {
            val resolver = backup.context.contentResolver
            // A missing folder or backup file throws before the temp file exists, so nothing needs
            // deleting.
            // A file the user picked is read as it is; otherwise the backup folder's file is used.
            val backupUri = picked ?: backupFileUri(backup)

            val tempFile = File.createTempFile(
                "acme_restore_",
                ".db",
                backup.context.cacheDir
            )

            try {
                // A null stream is turned into FileNotFoundException; both streams are closed by
                // use even if the copy fails.
                resolver.openInputStream(backupUri)?.use { input ->
                    tempFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                } ?: throw FileNotFoundException("backup_read_failed")

                // Validation runs first, so a file that fails it throws before restoreFrom touches
                // the database.
                backup.validateBackup(tempFile)
                backup.restoreFrom(tempFile)

                backup.database.openHelper.writableDatabase.apply {
                    // Creates the modification log table if the restored file lacks it, so the
                    // refresh on the next lines has a table to read.
                    execSQL(
                        "CREATE TABLE IF NOT EXISTS room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)"
                    )
                }
                // Room's observers are told to re-check their tables, because the data changed
                // beneath them.
                backup.database.invalidationTracker.refreshVersionsAsync()

                // The stores' transactions run only when validation and restore finished without
                // throwing.
                backup.templateStore.runInTransaction()
                backup.settingsStore.runInTransaction()

            } finally {
                // The temp copy is deleted whether the restore succeeded or threw.
                tempFile.delete()
            }
        }
    }

    /** The backup file in the chosen backup folder. */
    private fun backupFileUri(backup: DatabaseBackup): android.net.Uri {
        // A missing backup folder is reported as SecurityException before any temp file is
        // created.
        val folder = backup.getBackupFolder()
            ?: throw SecurityException("backup_folder_access_required")

        // Takes the first file in the folder with the fixed backup name; if there is none,
        // FileNotFoundException is thrown.
        val backupUri = folder.listFiles()
            .firstOrNull { file -> "taldetor_bc.bak" == file.name }
            ?.uri ?: throw FileNotFoundException("backup_not_found")
        return backupUri
    }
}

// The backup's checks, restore and stores under the names the restore task uses.
private fun DatabaseBackup.validateBackup(file: File) = DatabaseBackup.validateBackup(this, file)
private fun DatabaseBackup.restoreFrom(file: File) = DatabaseBackup.restoreFrom(this, file)
private val DatabaseBackup.templateStore get() = store
private val DatabaseBackup.settingsStore get() = delegate

/** A message for the manage-group screen, under the named form the add-from-contacts task builds it. */
private fun TextEvent(message: CharSequence): TextEvent = TextEvent.of(message.toString())
