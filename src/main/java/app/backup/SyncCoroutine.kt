/*
 * Runs one of several suspend tasks picked by caseIndex, and each task passes timeoutMillis into
 * its repository, use-case or query call. Case 0 syncs an SMS group's members as contacts: it
 * raises the sync-loading flag, removes duplicate normalized mobiles, bulk upserts them and
 * reports the outcome as a message event. The other cases cancel an LBS request, charge a wallet
 * and emit a payment URL, or forward a key string. Invoke accepts a CoroutineScope but never uses
 * it.
 */
package app.backup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.taldetor.sms.R
import app.lbs.LbsPaymentViewModel
import app.mitetro.GroupByIdQuery
import app.mitetro.Message
import app.mitetro.OpenPaymentUrl
import app.mitetro.SubscriptionViewModel
import app.home.HomeEvent
import app.home.HomeViewModel
import app.dashboard.DashboardEvent
import app.dashboard.DashboardViewModel
import app.home.copy
import app.quavovio.MiteTroUtils
import app.soldebex.ui.SoldeBexViewModel
import app.contacts.ContactUpsertItem
import app.phone.normalizeMobile
import app.sms.ui.ErrorMessageResolver
import sms.group.SmsGroup

/**
 * Coroutine bodies launched by several view models; [caseIndex] selects the body to run.
 */
class SyncCoroutine(
    val receiver: AndroidViewModel?,
    val timeoutMillis: Long,
    val target: Any?,
    val caseIndex: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * This form leaves receiver null, so case 1 finds its view model in target and case 2 takes
     * the HomeViewModel path.
     */
    constructor(target: AndroidViewModel, timeoutMillis: Long, caseIndex: Int) :
        this(null, timeoutMillis, target, caseIndex)

    /** The decompiled callers' form with a completion argument, which is not kept. */
    constructor(receiver: AndroidViewModel?, timeoutMillis: Long, target: Any?, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) :
        this(receiver, timeoutMillis, target, caseIndex)

    /**
     * Case 0 falls out of the when into the contact sync below, and every other case returns once
     * its helper finishes.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (caseIndex) {
            // Case 0 syncs the group's contacts below.
            0 -> Unit
            // Target is preferred over receiver, so the LBS view model may sit in either slot.
            1 -> return lbsCancel((target ?: receiver) as LbsPaymentViewModel)
            // The call-thanks top-up passes its view model as receiver, the home wallet as target.
            2 -> return if (receiver is SubscriptionViewModel) miteTroWalletCallback(receiver) else walletCallback(target as HomeViewModel)
            // Cases 3 and 4 expect target to be the String key, and any other type fails the cast
            // with a ClassCastException.
            3 -> return fetchSearch(receiver as SubscriptionViewModel, target as String)
            4 -> return fetchDetail(receiver as SoldeBexViewModel, target as String)
            else -> return homeWallet(target as DashboardViewModel)
        }
        // Case 0 requires receiver to be the groups view model and target the group, and the
        // loading flag goes up before any validation.
        val self1 = receiver as SmsGroupsViewModel
        val group = target as SmsGroup
        val context = self1.getApplication<Application>()
        self1._uiState.value = self1._uiState.value.copy(isSyncLoading = true)
        val validContacts = mutableListOf<ContactUpsertItem>()
        val seenMobiles = mutableSetOf<String>()
        @Suppress("UNCHECKED_CAST")
        for (member in group.members as List<sms.group.SmsGroupMember>) {
            // Members whose mobile fails to normalize are dropped, and seenMobiles keeps only the
            // first member for each normalized number. For example, three members where two
            // normalize to the same mobile give two items, and the shared one carries the earlier
            // member's name.
            val mobile = normalizeMobile(member.mobile) ?: continue
            if (!seenMobiles.add(mobile)) continue
            // Blank or whitespace-only names are sent as null rather than as empty text.
            val name = member.name.trim().takeIf { it.isNotEmpty() }
            validContacts += ContactUpsertItem(mobile = mobile, name = name)
        }
        // With nothing to send, the flag is cleared and a message is queued without calling the
        // use case.
        if (validContacts.isEmpty()) {
            self1._uiState.value = self1._uiState.value.copy(isSyncLoading = false)
            self1.eventChannel.send(
                ShowMessageEvent(context.getString(R.string.sms_groups_error_no_valid_contacts))
            )
            return
        }
        val result = self1.syncUseCase.bulkUpsertContacts(timeoutMillis, validContacts)
        // The flag drops before either message is sent, whatever the call returned.
        self1._uiState.value = self1._uiState.value.copy(isSyncLoading = false)
        result
            .onSuccess {
                self1.eventChannel.send(
                    ShowMessageEvent(context.getString(R.string.sms_groups_sync_success))
                )
            }
            .onFailure { error ->
                self1.eventChannel.send(
                    ShowMessageEvent(
                        ErrorMessageResolver.getErrorMessage(error, context.resources)
                    )
                )
            }
    }

    /**
     * A failed cancel sends the mapped error and returns. Only on success does it send the
     * confirmation and reload, so the view refreshes only after the cancel went through.
     */
    private suspend fun lbsCancel(vm: LbsPaymentViewModel) {
        val application = vm.getApplication<Application>()
        val error = vm.repository.cancelRequest(timeoutMillis).exceptionOrNull()
        if (error != null) {
            vm.effectChannel.send(MiteTroUtils.getErrorMessage(application, error))
            return
        }
        vm.effectChannel.send(
            application.getString(R.string.lbs_cancelled_success)
        )
        vm.reload()
    }

    private suspend fun walletCallback(vm: HomeViewModel) {
        val context = vm.getApplication<Application>()
        // The flag is set before the charge and reset in finally, so it clears after a success, a
        // failed result or a thrown exception. Both failure routes send the same kind of Message.
        vm._loading.value = true
        try {
            vm.wallet.chargeWallet(timeoutMillis, "exampleapp://wallet/callback")
                .onSuccess { paymentUrl ->
                    vm._events.send(HomeEvent.OpenPaymentUrl(paymentUrl))
                }
                .onFailure { error ->
                    vm._events.send(HomeEvent.Message(ErrorMessageResolver.getErrorMessage(error, context.resources)))
                }
        } catch (error: Exception) {
            vm._events.send(HomeEvent.Message(ErrorMessageResolver.getErrorMessage(error, context.resources)))
        } finally {
            vm._loading.value = false
        }
    }

    // The call-thanks top-up: the payment URL to open, or the error as a message.
    private suspend fun miteTroWalletCallback(vm: SubscriptionViewModel) {
        // Follows the same steps as walletCallback but sends to the subscription view model's
        // event channel.
        val context = vm.getApplication<Application>()
        vm._loading.value = true
        try {
            vm.wallet.chargeWallet(timeoutMillis, "exampleapp://wallet/callback")
                .onSuccess { paymentUrl -> vm.eventChannel.send(OpenPaymentUrl(paymentUrl)) }
                .onFailure { error -> vm.eventChannel.send(Message(ErrorMessageResolver.getErrorMessage(error, context.resources))) }
        } catch (error: Exception) {
            vm.eventChannel.send(Message(ErrorMessageResolver.getErrorMessage(error, context.resources)))
        } finally {
            vm._loading.value = false
        }
    }

    // Stores the phonebook picked for saving callers (id and title) in the call-thanks settings.
    private suspend fun fetchSearch(vm: SubscriptionViewModel, key: String) {
        vm.update(GroupByIdQuery(0, timeoutMillis, key))
    }

    private suspend fun fetchDetail(vm: SoldeBexViewModel, key: String) {
        // Passes the key with the timeout to the settings repository, and raises no flag or event
        // here.
        vm.settingsRepository.savePhonebook(timeoutMillis, key)
    }

    private suspend fun homeWallet(vm: DashboardViewModel) {
        val context = vm.getApplication<Application>()
        // With no catch here, a thrown exception goes to the caller after finally clears the flag.
        // Only a failed result becomes a Message event.
        vm.dashboardState.value = vm.dashboardState.value.copy(isWalletChargeInProgress = true)
        try {
            vm.wallet.chargeWallet(timeoutMillis, "exampleapp://wallet/callback")
                .onSuccess { paymentUrl ->
                    vm.events.send(DashboardEvent.OpenPaymentUrl(paymentUrl))
                }
                .onFailure { error ->
                    vm.events.send(
                        DashboardEvent.Message(
                            ErrorMessageResolver.getErrorMessage(error, context.resources)
                        )
                    )
                }
        } finally {
            vm.dashboardState.value = vm.dashboardState.value.copy(isWalletChargeInProgress = false)
        }
    }
}

/** The LBS payment view model's one-off messages under the name the cancel task sends to. */
private val LbsPaymentViewModel.effectChannel get() = _effects
