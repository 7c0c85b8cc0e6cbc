/*
 * Gives the call-thanks code its own names for app.mitetro view models, states and messages, and
 * for the repository calls behind them. Every alias is the same type, so values pass between both
 * sides unconverted. The extension properties read the underlying member on each access, so they
 * show its current value, and the extension functions forward their arguments unchanged.
 */
package messaging

import android.app.Application
import account.Balance
import app.mitetro.PatternEditSaved
import app.mitetro.MiteTroMainUiState
import app.mitetro.PatternPreviewViewModel
import app.mitetro.PatternViewModel
import app.mitetro.SubscriptionViewModel
import app.mitetro.ValueKind
import app.network2.SmsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import mitetro.model.MiteTroSource

/*
 * The call-thanks screens under the names the merged balance, pattern and message kinds (k0_2
 * kinds 12, 13 and 14) use.
 */

/** The call-thanks main screen's view model. */
typealias CallThanksViewModel = SubscriptionViewModel

/** The pattern list screen's view model, which assigns a pattern to a call type. */
typealias CallThanksMessageViewModel = PatternPreviewViewModel

/** The settings change that stores a pattern for one call type (0 incoming, 1 outgoing, 2 missed). */
typealias CallThanksMessageUpdate = app.mitetro.MiteTroStateReducer

/** The pattern text is blank. */
typealias EmptyPatternText = app.mitetro.MessageResource

/** Saving the pattern failed; the text says why. */
typealias PatternError = app.mitetro.TextMessage

typealias PatternVariable = app.mitetro.PatternVariableConfig

/** The pattern was saved; the edit screen closes. */
val PatternSaved: PatternEditSaved get() = PatternEditSaved.INSTANCE

/**
 * The Application the view model was created with, typed as Application.
 */
val CallThanksViewModel.application: Application get() = getApplication()

/**
 * The view model's repository, seen only through the MiteTroSource interface.
 */
val CallThanksViewModel.settings: MiteTroSource get() = repository

/** The balance's currency, as the balance line names it. */
val Balance.currency: String? get() = title

/** The main screen's state with only the balance line replaced. */
fun MiteTroMainUiState.copy(balanceText: String): MiteTroMainUiState =
    MiteTroMainUiState.copy(this, null, balanceText, false, 0L, 0L, 0L, 0L, 125)

/**
 * The pattern list view model's session, seen only as a MiteTroSource.
 */
val CallThanksMessageViewModel.settings: MiteTroSource get() = session

/** The call type the picked pattern is for: incoming, outgoing, missed, future or soldeBex. */
val CallThanksMessageViewModel.category: String get() = assignFor

/** Whether the edit screen was not opened from the home menu; the pattern requests pass it on. */
val PatternViewModel.isPublic: Boolean get() = notFromHomeMenu

/**
 * The view model's own flag, not a copy, so setting its value changes the view model's flag.
 */
val PatternViewModel.isSubmitting: MutableStateFlow<Boolean> get() = saving

/** The variable type's key in the saved pattern's JSON. */
val ValueKind.key: String get() = label

/**
 * Forwards json and isPublic unchanged to updateStatus and returns its result.
 */
suspend fun SmsRepository.updatePattern(json: String, isPublic: Boolean) = updateStatus(json, isPublic)

/**
 * Forwards to fetchCode the same way, so both pattern requests take the same two arguments.
 */
suspend fun SmsRepository.createPattern(json: String, isPublic: Boolean) = fetchCode(json, isPublic)
