/*
 * Keeps the profile screen's state for the fragment and for LogoutCoroutine, which writes into its
 * flows and channel. profileState starts with the placeholder text in every field, and headerState
 * is its list of screen rows. Separate flags track logging out and restoring. A buffered channel
 * carries one-off events of any type, such as LoggedOut and ToastEvent.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.reset.DatabaseBackup
import app.network2.AuthRepository
import app.network2.WalletRepository
import model.Session
import com.taldetor.sms.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ProfileViewModel(
    app: Application,
    val repository: AuthRepository,
    val session: Session,
    val remoteSource: WalletRepository,
    val preferences: DatabaseBackup,
) : AndroidViewModel(app) {

    /**
     * The resource is read on each call, so every placeholder follows the current resources.
     */
    fun placeholderText(): String = getApplication<Application>().getString(
        R.string.profile_placeholder
    )

    val profileState = MutableStateFlow(
        ProfileHeaderUi(
            displayName = placeholderText(),
            mobile = placeholderText(),
            planTitle = placeholderText(),
            isGuest = false,
        ),
    )
    /**
     * Property initializers run in declaration order, so this must stay below profileState, whose
     * value it reads.
     */
    val headerState = MutableStateFlow(buildHeaderItems(profileState.value))
    val headerFlow = headerState.asStateFlow()

    init {
        // Result is not kept.
        MutableStateFlow(false)
    }

    val loggingOutState = MutableStateFlow(false)
    val loggingOutFlow = loggingOutState.asStateFlow()
    /**
     * loading returns this same flow.
     */
    val restoringState = MutableStateFlow(false)
    val restoringFlow = restoringState.asStateFlow()

    val events = Channel<Any>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    var navigator: Any? = null

    val context: Application get() = getApplication()

    /** What to run once the backup folder is picked (BACKUP when a backup asked for the folder). */
    var pendingAction: BackupAction? = null

    /** Busy flag of restore, shown by the fragment's setLoading. */
    val loading get() = restoringState


    companion object {
        /**
         * The list has the header row first, then one SectionRow per menu group, then the logout
         * row. The first group is marked First and the rest Following, so three groups give five
         * rows.
         */
        fun buildHeaderItems(state: ProfileHeaderUi): List<ProfileRow> {
            return buildList {
                add(HeaderRow(state.displayName, state.mobile, state.planTitle, state.isGuest))
                ProfileMenu.menuGroups.forEachIndexed { index, group ->
                    val position = if (index == 0) SectionPosition.First else SectionPosition.Following
                    add(SectionRow(group.key, group.titleRes, group.rows, position))
                }
                add(LogoutRow(ProfileMenu.logoutItem))
            }
        }
    }


}
