/*
 * Maps BulkSmsState and BulkSmsBinding members to the names the bulk SMS fragment renders from,
 * and ties each of the three pickers to its listener kind.
 */
package com.taldetor.sms.ui.sms.bulk

import android.view.View
import android.widget.TextView
import app.flow.BulkSmsState
import app.regions.Bank
import app.ui.BulkSmsBinding

// The bulk SMS state and views under the names the fragment's own render reads.

/** Any of the three lookups loading. */
internal val BulkSmsState.isLoading: Boolean get() = loadingProvinces || loadingCities || loadingBanks
/**
 * Null while nothing is selected, because ?. short-circuits. The city and bank names behave the
 * same way.
 */
internal val BulkSmsState.provinceTitle: String? get() = selectedProvince?.name
internal val BulkSmsState.cityFix: String? get() = selectedCity?.name
internal val BulkSmsState.bankFix: String? get() = selectedBank?.name
internal val BulkSmsState.currentModel: Bank? get() = selectedBank
/** Continue waits while a lookup loads. */
internal val BulkSmsState.isSubmitOn: Boolean get() = !isLoading

internal val BulkSmsBinding.bulkSmsLoading: View get() = statusView
internal val BulkSmsBinding.bulkSmsNestedScrollView: View get() = listContainer
/**
 * The cast throws ClassCastException when infoView is not a TextView in the inflated layout.
 */
internal val BulkSmsBinding.bulkSmsBankCapacity: TextView get() = infoView as TextView

/** The three pickers of the screen, each with the kind of its BulkSmsClickListener. */
internal enum class PickerGroup(val listenerKind: Int) { Province(1), City(2), Bank(3) }
