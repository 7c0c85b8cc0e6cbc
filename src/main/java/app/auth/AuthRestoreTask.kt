@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import app.auth2.ErrorMessage
import app.auth2.RegisterFieldErrors
import app.auth2.RegisterFormUiState
import app.auth2.copy
import app.auth2.SmsSetupViewModel
import app.sms.ui.ErrorMessageResolver
import kotlin.coroutines.Continuation
import app.reset.DatabaseBackup
import app.quavovio.TemplateStore
import app.soldebex.data.SettingsStore
import com.taldetor.sms.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

class AuthRestoreTask(
    private val mode: Int,
    private val intArg: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
) : suspend (CoroutineScope) -> Unit {
    /** Mode 1: submits the register form (RegisterClickListener); the continuation argument is always null. */
    constructor(vm: SmsSetupViewModel, planId: Int, personType: String, form: RegisterFormUiState, nationalCode: String, mobile: String, continuation: Continuation<*>?) :
        this(1, planId, vm, personType, form, nationalCode, mobile)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        when (mode) {
            // Each mode casts the args to its own types, so a mismatch throws ClassCastException.
            // Any mode other than 0 or 1 restores a backup.
            // Mode 0, kotlinx.coroutines' combine internals, is the library copy in
            // AuthRestoreTaskLibraryCase; nothing constructs it.
            1 -> registerFlow(arg0 as SmsSetupViewModel, intArg, arg1 as String, arg2 as RegisterFormUiState, arg3 as String, arg4 as String)
            else -> restoreBackup(arg0 as DatabaseBackup, arg1 as Uri)
        }
    }

    private suspend fun registerFlow(
        vm: SmsSetupViewModel,
        id: Int,
        pass: String,
        form: RegisterFormUiState,
        secondArg: String,
        thirdArg: String,
    ) {
        val context: Context = vm.context
        val stateFlow: MutableStateFlow<RegisterFormUiState> = vm.stateFlow
        val events: Channel<AuthUiEvent> = vm.events
        stateFlow.update { it.copy(isLoading = true, fieldErrors = RegisterFieldErrors()) }
        // Only the name fields are trimmed.
        val result = vm.repository.register(RegisterRequest(id, pass, form.firstName.trim(), form.lastName.trim(), form.username.trim(), secondArg, thirdArg))
        // Loading is cleared before branching, so every outcome leaves the form idle.
        stateFlow.update { it.copy(isLoading = false) }
        val failure = result.exceptionOrNull()
        if (failure != null) {
            val message = ErrorMessageResolver.getErrorMessage(failure, context.getResources())
            events.send(ErrorEvent(message))
            return
        }
        val response = result.getOrThrow()
        val payUrl = response.payUrl
        // A plan still to be paid: its pay URL opens in the browser and the app goes on to home.
        if (payUrl != null && !payUrl.isBlank()) {
            events.send(ErrorMessage(payUrl))
            return
        }
        events.send(ErrorEvent(context.getString(R.string.auth_register_success)))
        events.send(RegistrationComplete)
    }

    private suspend fun restoreBackup(backup: DatabaseBackup, uri: Uri) {
        backup.lock.withLock {
            val context: Context = backup.context
            val resolver: ContentResolver = context.getContentResolver()
            // The backup is copied to a local file so it can be validated before restoring.
            val tempFile: File = File.createTempFile("app_restore_", ".db", context.getCacheDir())
            try {
                val input: InputStream = resolver.openInputStream(uri) ?: throw FileNotFoundException("backup_read_failed")
                input.use { stream ->
                    FileOutputStream(tempFile).use { output ->
                        stream.copyTo(output, 8192)
                    }
                }
                // If validation throws, restoreFrom is never reached.
                DatabaseBackup.validateBackup(backup, tempFile)
                DatabaseBackup.restoreFrom(backup, tempFile)
                // The restored file may lack Room's invalidation log table.
                backup.database.openHelper.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
                backup.database.invalidationTracker.refreshVersionsAsync()
                backup.cacheStore.refresh()
                backup.stateStore.refresh()
            } finally {
                // The copy is deleted whether the restore succeeds or fails.
                tempFile.delete()
            }
        }
    }
}

// The restore's two cached stores under the names this branch uses: after the database file is
// replaced, each runs its default-row transaction again (as RestoreBackupTask does).
private val DatabaseBackup.cacheStore get() = store
private val DatabaseBackup.stateStore get() = delegate
private suspend fun TemplateStore.refresh() = runInTransaction()
private suspend fun SettingsStore.refresh() = runInTransaction()
