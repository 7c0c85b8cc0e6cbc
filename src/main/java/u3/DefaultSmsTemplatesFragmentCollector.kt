package u3

import com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 0 collects the saved templates into the list, any other kind the failure messages. */
class DefaultSmsTemplatesFragmentCollector(
    private val fragment: DefaultSmsTemplatesFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> fragment.viewModel.templates.collect(TemplateListObserver(fragment, 0))
        else -> fragment.viewModel.messages.collect(TemplateListObserver(fragment, 1))
    }
}
