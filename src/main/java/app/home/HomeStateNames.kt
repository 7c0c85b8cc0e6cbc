/*
 * Each function converts its arguments and calls the constructor: toList copies the Iterable into
 * a new list, and toString turns the title into a String. copy and withGreeting return new
 * objects. The defaults of copy read the current values, so copy(isDashboardLoading = true) keeps
 * the header, the items and the wallet charge flag.
 */
package app.home

// The dashboard state and header with the named values the home view model and loader pass.
// Kotlin named arguments need a Kotlin function, so these take an Iterable or a CharSequence where
// the Java constructors take a List or a String (positional calls still reach the constructors).

fun HomeUiState(
    header: HomeHeaderUi,
    listItems: Iterable<*>,
    isDashboardLoading: Boolean = false,
    isWalletChargeInProgress: Boolean = false,
) = HomeUiState(header, listItems.toList(), isDashboardLoading, isWalletChargeInProgress)

fun HomeHeaderUi(title: CharSequence, greeting: String) = HomeHeaderUi(title.toString(), greeting)

/** The state with the given values; the others are kept. */
fun HomeUiState.copy(
    header: HomeHeaderUi = this.header,
    listItems: Iterable<*> = this.listItems,
    isDashboardLoading: Boolean = this.isDashboardLoading,
    isWalletChargeInProgress: Boolean = this.isWalletChargeInProgress,
) = HomeUiState(header, listItems.toList(), isDashboardLoading, isWalletChargeInProgress)

/** The header with another greeting. */
fun HomeHeaderUi.withGreeting(greeting: String) = HomeHeaderUi.withGreeting(this, greeting)
