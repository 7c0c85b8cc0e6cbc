package app.ui.listeners

import app.backup.runGroupCreate
import app.backup.runGroups
import app.contacts.ContactsCollector
import app.sms.picker.DefaultSmsTemplatePickerCollector
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment
import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment
import com.taldetor.sms.ui.sms.groups.SmsGroupsFragment
import com.taldetor.sms.ui.sms.picker.DefaultSmsTemplatePickerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Starts a screen's flow collectors in the scope given by repeatOnLifecycle; kind selects the
 * screen. Kinds 5 (phone contacts), 6 (group create), 8 (groups) and 16 (template picker) are
 * written here; other kinds belong to other screens.
 */
class FragmentLaunchCoroutine(
    private val fragment: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: Any?, kind: Int) : this(fragment, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> for (i in 0..1) scope.launch { ContactsCollector(i, fragment as SmsContactsFragment).collect() }
            6 -> for (i in 0..1) scope.launch { runGroupCreate(fragment as SmsGroupCreateFragment, i) }
            8 -> for (i in 0..1) scope.launch { runGroups(fragment as SmsGroupsFragment, i) }
            16 -> scope.launch { DefaultSmsTemplatePickerCollector(0, fragment as DefaultSmsTemplatePickerFragment).execute() }
            else -> throw IllegalStateException("FragmentLaunchCoroutine kind $kind is not written")
        }
    }
}
