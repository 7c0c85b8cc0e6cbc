/*
 * Gathers the LBS screens' helpers: binding getters that expose generic view fields under screen
 * names, a keyboard helper, an amount watcher factory with fa-IR grouping, the create form's enum
 * choices as constants, and a location copy shortcut. Several ToolbarBinding getters alias the
 * same two views, so a change made through one name shows under all of them.
 */
package com.taldetor.sms.ui.sms.lbs

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.home.CurrencyFormatter
import app.lbs2.DeviceType
import app.lbs2.DispatchMoment
import app.lbs2.GenderFilter
import app.lbs.SelectedLocation
import app.sms.ui.AmountTextWatcher
import app.ui.DetailScreenBinding
import app.ui.LbsCreateBinding
import app.ui.SettingsScreenBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textview.MaterialTextView
import java.text.NumberFormat
import java.util.Locale

// The create form's views under the names the create screen reads; the Java binding names them
// for its listeners and renderer.
val LbsCreateBinding.smsInput: EditText get() = textInput
val LbsCreateBinding.countInput: EditText get() = phoneInput
val LbsCreateBinding.ageSlider: RangeSlider get() = rangeSlider
val LbsCreateBinding.startPick: MaterialButton get() = startPickButton
val LbsCreateBinding.endPick: MaterialButton get() = endPickButton
val LbsCreateBinding.submit: MaterialButton get() = submitButton
val LbsCreateBinding.templateBtn: MaterialButton get() = templateButton

// The screen toolbar's title and back button, under the names each LBS screen reads them by.
val ToolbarBinding.title: MaterialTextView get() = titleView
/**
 * back, toolbarBack and backdropButton all return the same closeButton, and title, toolbarTitle
 * and screenTitle return the same titleView, so listeners set through different names replace each
 * other.
 */
val ToolbarBinding.back: MaterialButton get() = closeButton
val ToolbarBinding.toolbarTitle: MaterialTextView get() = titleView
val ToolbarBinding.toolbarBack: MaterialButton get() = closeButton
val ToolbarBinding.screenTitle: MaterialTextView get() = titleView
val ToolbarBinding.backdropButton: MaterialButton get() = closeButton

/** The map screen's toolbar. */
val DetailScreenBinding.toolbar: ToolbarBinding get() = topAppBar

/** Asks the input method to show the keyboard for this view. */
fun View.showKeyboard() {
    val inputMethods = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not coming from an explicit user action. The input method
    // generally shows only for the view that currently has input focus.
    inputMethods.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** The field the watcher keeps formatted. */
val AmountTextWatcher.countInput: EditText get() = editText

/**
 * An AmountTextWatcher on [countInput] that groups the digits as fa-IR numbers and tells
 * [onAmountChanged] each amount it accepts (typed or set).
 */
fun AmountTextWatcher(countInput: EditText, max: Long, onAmountChanged: (Long) -> Unit): AmountTextWatcher {
    // Each watcher gets its own formatter built on the fa-IR number format, so digit grouping
    // follows that locale.
    val grouping = CurrencyFormatter(NumberFormat.getNumberInstance(Locale("fa", "IR")), 0)
    // Fully qualified so it calls the library class's constructor rather than recursing into this
    // function of the same name.
    return app.sms.ui.AmountTextWatcher(countInput, max) { amount ->
        onAmountChanged(amount as Long)
        // onAmountChanged runs first with the raw amount. The formatted text, the lambda's last
        // expression, is what the lambda returns to the watcher.
        grouping.invoke(amount)
    }
}

// The radio choices of the create form, as the form's values.
val S_DEVICE_TYPE_ALL = DeviceType.All
/**
 * These top-level vals are the enum entries themselves, so comparing them with the form's values
 * by == or === gives identical results.
 */
val S_DEVICE_TYPE_ANDROID = DeviceType.Android
val S_DEVICE_TYPE_IOS = DeviceType.Ios
val S_GENDER_ALL = GenderFilter.All
val S_GENDER_MALE = GenderFilter.Male
val S_GENDER_FEMALE = GenderFilter.Female
val S_DISPATCH_PRESENCE = DispatchMoment.Presence
val S_DISPATCH_ENTRY = DispatchMoment.Entry
val S_DISPATCH_EXIT = DispatchMoment.Exit

/** The location with new coordinates and the same address fields (SelectedLocation.withCoordinates). */
fun SelectedLocation.withCoordinates(latitude: Double, longitude: Double): SelectedLocation =
    SelectedLocation.withCoordinates(this, latitude, longitude)

// The request list's views under the names the list screen reads.
val SettingsScreenBinding.requestsRecycler: RecyclerView get() = recyclerView
/**
 * The cast throws ClassCastException when refreshControl is not a SwipeRefreshLayout.
 */
val SettingsScreenBinding.requestsSwipe: SwipeRefreshLayout get() = refreshControl as SwipeRefreshLayout
/**
 * Retry is the binding's closeButton, so a listener set on closeButton elsewhere replaces the
 * retry action.
 */
val SettingsScreenBinding.requestsRetry: MaterialButton get() = closeButton
val SettingsScreenBinding.requestsCreate: MaterialButton get() = actionButton
