/*
 * Loads the user's profile and wallet balance at the same time and folds both results into the
 * home dashboard state. The greeting and the balance row are rebuilt from whichever request
 * succeeded. When a request fails, the loader falls back to values from the state snapshot it was
 * given. It then clears the dashboard loading flag and, if either request failed, sends one
 * message event through the view model's channel. The view model builds this loader with the
 * current state and runs it inside its own coroutine scope.
 */
package app.home

import android.app.Application
import com.taldetor.sms.R
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import o0.furomalize
import app.sms.ui.getMessage
import w3.BalanceItem

class DashboardLoader(
    private val state: HomeUiState,
    private val application: Application,
    private val defaultName: String,
    private val defaultSubtitle: String,
    private val viewModel: HomeViewModel
) {
    /**
     * Both requests are started in the given scope before either is awaited, so they run
     * concurrently; cancelling that scope cancels both.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val events = viewModel.events
        val dashboardState = viewModel.dashboardState
        val profileDeferred = scope.async { viewModel.loadProfileDeferred() }
        val balanceDeferred = scope.async { viewModel.loadBalanceDeferred() }
        val profileResult = profileDeferred.await()
        val balanceResult = balanceDeferred.await()
        val profile = profileResult.getOrNull()
        val balance = balanceResult.getOrNull()
        val profileFailed = profileResult.isFailure
        val balanceFailed = balanceResult.isFailure
        // Only the first BalanceItem of the snapshot is consulted; its values stand in for the
        // balance when the balance request fails.
        val previousBalance = state.listItems.filterIsInstance<BalanceItem>()
            .firstOrNull()
        val app = viewModel.getApplication<Application>()
        // A trimmed non-empty displayName wins; otherwise the trimmed first and last names are
        // joined with a space, e.g. firstName " X ", lastName "Y" gives "X Y", and a result with
        // no name at all falls back to the guest greeting.
        val greeting =
            if (profile != null) {
                profile.displayName?.trimNotEmpty()?.let { displayName ->
                    app.getString(R.string.home_greeting_named, displayName)
                } ?: run {
                    val fallbackName = listOfNotNull(
                        profile.firstName?.trimNotEmpty(),
                        profile.lastName?.trimNotEmpty()
                    ).joinToString(" ")

                    if (fallbackName.isBlank()) {
                        app.getString(R.string.home_greeting_guest)
                    } else {
                        app.getString(R.string.home_greeting_named, fallbackName)
                    }
                }
            } else if (profileFailed) {
                // A failed profile request keeps the greeting already in the snapshot instead of
                // resetting it to guest.
                state.header.greeting
            } else {
                // A successful request that returned no profile shows the guest greeting.
                this@DashboardLoader.application.getString(R.string.home_greeting_guest)
            }
        // When the balance request fails, the values already shown are kept.
        val rawTitle = if (balanceFailed) {
            // A previous title that is blank or equal to defaultName is discarded, so the result
            // is defaultName.
            previousBalance?.title
                ?.takeIf { it.isNotBlank() && it != defaultName }
        } else {
            balance?.title?.takeIf { it.isNotBlank() }
        } ?: defaultName
        // Every title except the default name goes through furomalize.
        val title = if (rawTitle == defaultName) rawTitle else rawTitle.furomalize()
        val subtitle = if (balanceFailed) {
            previousBalance?.subtitle?.takeIf(String::isNotBlank)
        } else {
            balance?.subtitle?.takeIf(String::isNotBlank)
        } ?: defaultSubtitle
        // The previous amount is reused as it is; a fresh amount is truncated and becomes null
        // when it is not a number.
        val amount = if (balanceFailed) {
            previousBalance?.amount
        } else {
            balance?.amount?.asTruncatedIntegerAmount()
        }
        // This reads the live state rather than the snapshot, so only BalanceItem rows are
        // replaced; each one gets the same title, subtitle and amount, and every other row is
        // kept.
        dashboardState.value = dashboardState.value.copy(
            header = dashboardState.value.header.withGreeting(greeting),
            listItems = dashboardState.value.listItems.map { item ->
                when (item) {
                    is BalanceItem -> BalanceItem(
                        title = title,
                        subtitle = subtitle,
                        amount = amount
                    )
                    else -> item
                }
            },
            isDashboardLoading = false
        )

        // Errors are listed with the profile error first, then the balance error.
        val errors = listOfNotNull(
            profileResult.exceptionOrNull(),
            balanceResult.exceptionOrNull()
        )

        when {
            // When both requests fail, only the profile error's message is shown.
            errors.size == 2 -> {
                val message = errors.first().getMessage(application.resources)
                events.send(MessageEvent(message))
            }

            // A single failure sends a generic partial-load message; when nothing fails, no event
            // is sent.
            errors.size == 1 -> {
                val message = application.getString(R.string.home_error_dashboard_partial)
                events.send(MessageEvent(message))
            }
        }
    }
}

/**
 * Returns null when the string is empty or only whitespace.
 */
private fun String.trimNotEmpty(): String? = trim().takeIf { it.isNotEmpty() }

// Drops the fractional part of a numeric amount; null when it is not a number.
private fun String.asTruncatedIntegerAmount(): String? {
    // Surrounding whitespace would make toBigDecimalOrNull return null, so it is trimmed first.
    val trimmed = trim()
    if (trimmed.isEmpty()) return null
    val decimal = trimmed.toBigDecimalOrNull() ?: return null
    // Rounding DOWN cuts toward zero, e.g. "12.99" gives 12 and "-3.7" gives -3.
    val truncated = decimal.setScale(0, RoundingMode.DOWN)
    // Any zero becomes a plain scale-0 zero, so "-0.4" gives "0". Other values drop trailing
    // zeros: "1200.75" gives 1200, which becomes 1.2E+3, and toPlainString writes that back as
    // "1200".
    val normalized = if (truncated.signum() == 0) {
        BigDecimal(BigInteger.ZERO, 0)
    } else {
        truncated.stripTrailingZeros()
    }
    return normalized.toPlainString().takeIf { it.isNotEmpty() }
}
