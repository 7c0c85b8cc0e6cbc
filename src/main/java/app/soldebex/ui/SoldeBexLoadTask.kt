package app.soldebex.ui

import android.app.Application
import app.mitetro.MiteTroDbMapper
import app.flow.StateCollector
import com.taldetor.sms.R

class SoldeBexLoadTask(private val viewModel: SoldeBexViewModel) {
     suspend fun loadSettings() {
        val settingsRepository = viewModel.settingsRepository
        // Observes the settings table and forwards every change to the view model.
        na.a_2.m(
            settingsRepository.dao.database,
            false,
            arrayOf("customer_club_settings"),
            MiteTroDbMapper(9)
        ).collect(
            ka.d_2(
                StateCollector(13, viewModel), settingsRepository, 5, false
            )
        )
    }


    
     suspend fun loadPlans() {
        // Refreshes before loadDefaultPlan runs, since that skips picking a line whenever one is
        // already selected.
        viewModel.settingsRepository.dao.refresh()
        viewModel.loadDefaultPlan()
    }


    
     suspend fun sendSelectBothError() {
        val application = viewModel.getApplication<Application>()
        // Only queues a message; state is unchanged, so isSubmitting is not touched here.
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
