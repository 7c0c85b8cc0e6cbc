package app.ui.listeners

import app.phonebook.PhonebookManageCollector
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Starts a screen's flow collectors in the scope given by repeatOnLifecycle; kind selects the
 * screen. Kind 14 (phonebook manage) is written here; other kinds belong to other screens.
 */
class FragmentLaunchCoroutine(
    private val fragment: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: Any?, kind: Int) : this(fragment, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> for (i in 0..1) scope.launch(block = PhonebookManageCollector(i, fragment as PhonebookManageFragment))
            else -> throw IllegalStateException("FragmentLaunchCoroutine kind $kind is not written")
        }
    }
}
