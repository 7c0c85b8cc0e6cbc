/*
 * Gives the LBS edit and payment view models and their UI states a second set of names: type
 * aliases for the classes and results, plus extension properties and functions that read or
 * rebuild their fields. Nothing here holds state. Every property reads its receiver's live field,
 * and the channel and flow getters return the view models' own objects, so writes through them
 * change the screen's state. updateStatus reads the current discount error only when no error
 * argument is given, so passing null explicitly clears it.
 */
package lbs

import android.app.Application
import android.content.Context
import app.lbs.LbsCreateUiState
import app.lbs.LbsEditViewModel
import app.lbs.LbsPaymentUiState
import app.lbs.LbsPaymentViewModel
import app.lbs2.DeviceType
import app.lbs2.DispatchMoment
import app.lbs2.GenderFilter
import app.lbs2.LbsOrderPaymentQuote
import kotlinx.coroutines.channels.Channel

/*
 * The LBS create/edit form and payment sheet under the names the merged save and discount kinds
 * (k0_2 kinds 3 and 4) use.
 */

typealias LbsCampaignViewModel = LbsEditViewModel

/**
 * The form state is the create screen's state type under the save code's name; the properties
 * below only rename its fields.
 */
typealias LbsCampaignFormState = LbsCreateUiState

/** The request was created. */
typealias LbsCampaignCreated = app.lbs.RequestCreated

/** The request was updated. */
typealias LbsCampaignUpdated = app.lbs.RequestUpdated

/** The save failed; the text says why. */
typealias LbsCampaignError = app.lbs.Message

/** The create/edit screen's one-off events. */
val LbsCampaignViewModel.events: Channel<Any> get() = submitChannel

/**
 * getApplication gives the application context, which outlives the screen that owns the view
 * model.
 */
val LbsCampaignViewModel.context: Context get() = getApplication<Application>()

/** The request being edited, or 0 for a new one. */
val LbsCampaignFormState.id: Long get() = editLbsId

/**
 * startMillis is nullable, so this throws NullPointerException if no start time has been set.
 */
val LbsCampaignFormState.startTimeMillis: Long get() = startMillis!!

/**
 * endMillis is nullable, so this throws NullPointerException if no end time has been set.
 */
val LbsCampaignFormState.endTimeMillis: Long get() = endMillis!!

/**
 * This and the properties below are plain renames: receiverCount, ageFrom, ageTo and gender are
 * read as targetCount, minAge, maxAge and genderType.
 */
val LbsCampaignFormState.targetCount: Int get() = receiverCount

/**
 * operatorType returns the dispatch moment and simType returns the device, so the names differ
 * from the types they return.
 */
val LbsCampaignFormState.operatorType: DispatchMoment get() = dispatchMoment

val LbsCampaignFormState.simType: DeviceType get() = device

val LbsCampaignFormState.minAge: Int get() = ageFrom

val LbsCampaignFormState.maxAge: Int get() = ageTo

val LbsCampaignFormState.genderType: GenderFilter get() = gender

/** The form with only the saving flag replaced. */
fun LbsCampaignFormState.copy(isSaving: Boolean): LbsCampaignFormState =
    LbsCreateUiState.copy(this, null, 0.0, 0.0, null, 0, 0, null, null, null, 0, 0, null, null, isSaving, false, 0x5FFF0)

/** Sets the discount's loading flag and error; the error stays as it is unless one is given. */
fun LbsPaymentViewModel.updateStatus(isLoading: Boolean, errorMessage: String? = mutableUiState.value.discountError) =
    updateState(isApplyingDiscount = isLoading, discountError = errorMessage)

/**
 * This returns the mutable state flow itself, so callers can write the payment state directly.
 */
val LbsPaymentViewModel.paymentState get() = mutableUiState

/** The payment sheet's messages, shown as toasts. */
val LbsPaymentViewModel.messages: Channel<String> get() = _effects

/** The sheet's state with a new quote and discount flag; the other flags and the error stay. */
fun LbsPaymentUiState.copy(invoice: LbsOrderPaymentQuote, isApplyingDiscount: Boolean): LbsPaymentUiState =
    LbsPaymentUiState.copy(this, invoice, isApplyingDiscount, false, false, discountError, 24)
