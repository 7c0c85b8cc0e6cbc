package app.profile

import androidx.lifecycle.s0_2
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.taldetor.sms.R
import com.taldetor.sms.ui.profile.ProfileFragment
import model.AuthType

private suspend fun ProfileFragment.collectFirstState() {
    // States are passed with a null event, and events with a null state.
    getViewModel().first.collect {
        ProfileEventHandler.handleActionState(this, state = it, event = null)
    }
}

private suspend fun ProfileFragment.collectSecondState() {
    getViewModel().second.collect {
        ProfileEventHandler.handleFavoriteFiltersState(this, state = it, event = null)
    }
}

private suspend fun ProfileFragment.collectThirdState() {
    getViewModel().third.collect {
        ProfileEventHandler.handleLanguageSettingsState(this,state = it, event = null)
    }
}
private suspend fun ProfileFragment.collectEvents() {
    getViewModel().events.collect {
        ProfileEventHandler.handleEvent(this,state = null, event = it)
    }
}
private suspend fun ProfileFragment.collectLifecycleState() {
    s0_2.g(viewLifecycleOwner) {
        checkSessionAndNavigate()
    }
}

private suspend fun ProfileFragment.checkSessionAndNavigate() {
    val sessionType = sessionRepository.resolveAuthType()
    // Only a guest session goes on to login; every other session type returns here.
    if (sessionType !== AuthType.GUEST) return

    sessionRepository.refreshToken()
    findNavController().navigate(
        resId = R.id.loginFragment,
        args = null,
        navOptions = navOptions {
            // Inclusive pop clears the whole main_nav graph, so pressing back from login cannot
            // return to the profile.
            popUpTo(R.id.main_nav) { inclusive = true }
        }
    )
}
