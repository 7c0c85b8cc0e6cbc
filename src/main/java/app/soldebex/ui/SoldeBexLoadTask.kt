/*
 * Carries out the club view model's background jobs, choosing one by kind. The view model's init
 * launches kinds 0 and 1. Kind 0 turns a Room flow over the customer_club_settings table into
 * state updates through StateFlowHandler, and that flow emits again on each change to the table.
 * Kind 1 calls runInTransaction on the settings DAO and then lets the view model pick a default
 * line. Kinds 2 and 3 post a localized error Message to the events channel, which the fragment's
 * event collector reads.
 */
package app.soldebex.ui

import android.app.Application
import app.mitetro.MiteTroDbMapper
import app.flow.StateCollector
import app.flow2.StateFlowHandler
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.CoroutineScope
import com.taldetor.sms.R

class SoldeBexLoadTask(private val viewModel: SoldeBexViewModel) : suspend (CoroutineScope) -> Unit {
    private var kind = 0

    /** Kind 0 observes the settings, 1 picks the default line, 2 and 3 send the form errors. */
    constructor(viewModel: SoldeBexViewModel, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(viewModel) {
        this.kind = kind
    }

    /**
     * Any kind other than 0, 1 or 2 sends the mobile error.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> loadSettings()
        1 -> loadPlans()
        2 -> sendSelectBothError()
        else -> sendMobileError()
    }

     suspend fun loadSettings() {
        val settingsRepository = viewModel.settingsRepository
        // Observes the settings table and forwards every change to the view model.
        createFlow(
            settingsRepository.dao.database,
            false,
            arrayOf("customer_club_settings"),
            MiteTroDbMapper(9)
        ).collect(
            StateFlowHandler(
                StateCollector(13, viewModel), settingsRepository, 5, false
            )
        )
    }


    
     suspend fun loadPlans() {
        viewModel.settingsRepository.dao.runInTransaction()
        viewModel.loadDefaultPlan()
    }


    
     suspend fun sendSelectBothError() {
        val application = viewModel.getApplication<Application>()
        viewModel.events.send(
            Message(
                application.getString(R.string.customer_club_error_select_both)
            )
        )
    }


    
     suspend fun sendMobileError() {
        val application = viewModel.getApplication<Application>()
        viewModel.events.send(
            Message(
                application.getString(R.string.customer_club_error_mobile)
            )
        )
    }
}
