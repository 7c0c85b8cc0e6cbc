/*
 * Extension functions and properties that expose the call-thanks settings, repository, phonebook
 * source, line source and main UI state under the names the coordinator and view models call. Each
 * one forwards to a single existing member or constructor.
 */
package app.mitetro

import app.network2.LineListRemoteSource
import app.network2.MiteTroRepository
import app.network2.PhonebookRemoteDataSource
import mitetro.model.MiteTroSettings
import mitetro.model.MiteTroSource
import updates.update

// Members of the settings, log entries and sources under the names the coordinator calls them by.

/** The delay of the single scheduled message (the settings from before the list of messages). */
internal val MiteTroSettings.effectiveDelayValue: Int get() = delayValue
/**
 * Both effective values are the stored fields unchanged, and nothing is derived from them.
 */
internal val MiteTroSettings.effectiveDelayIsDay: Boolean get() = delayIsDay

/** Marks the log row sent or failed with the server's message. */
internal suspend fun MiteTroRepository.saveSettings(id: Long, success: Boolean, errorMessage: String, sentAtMillis: Long) =
    saveSettings(id, success, errorMessage, sentAtMillis)

/** Adds the caller to the chosen phonebook with the call-thanks access token; a null name is stored empty. */
internal suspend fun PhonebookRemoteDataSource.addContactForMiteTro(service: String, phonebookId: Long, number: String, contactName: String?) =
    addContactForMiteTro(miteTroId = service, phonebookId = phonebookId, name = contactName.orEmpty(), number = number)

/** The stored settings with another sending line. */
internal fun MiteTroSettings.copy(lineNumber: String): MiteTroSettings =
    MiteTroSettings.copy(this, null, lineNumber, false, false, false, null, null, null, null, null, null, null, null, null, 0, false, null, null, false, 0L, null, 4194301)

/** The main screen's state with the line flag or the send-log counts replaced. */
internal fun MiteTroMainUiState.copy(
    isInitializingLine: Boolean = this.isInitializingLine,
    todayCount: Long = this.todayCount,
    monthCount: Long = this.monthCount,
    yearCount: Long = this.yearCount,
    failedCount: Long = this.failedCount,
): MiteTroMainUiState = MiteTroMainUiState(settings, balanceLine, isInitializingLine, todayCount, monthCount, yearCount, failedCount)

/** The accessible lines, under the name the main screen's view model calls. */
internal suspend fun LineListRemoteSource.isEmpty() = listAccessibleLines()

/** Applies one of the decompiled settings updates (UiStateFlagUpdate, ScheduledMessageUpdate, ComposeActionHandler: untyped functions). */
internal suspend fun MiteTroSource.updateSettings(update: Function1<*, *>) = this.update(update)
