/*
 * One coroutine body for each stream of the templates screen. It collects the view model's
 * templates or its messages into a TemplateListObserver built with index 0 or 1.
 */
package u3

import com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The template screen's collectors as the merged SoldeBexSuspendLambda (kind 2) launches them: kind 0 shows the
 * templates list, any other kind the messages of a failed save, edit or delete.
 */
class DefaultSmsTemplatesFragmentCollector(
    private val fragment: DefaultSmsTemplatesFragment,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 reads the raw list, not uiState. A StateFlow never completes, so that collector
        // ends only when its scope is cancelled.
        if (kind == 0) fragment.viewModel.templates.collect(TemplateListObserver(fragment, 0))
        else fragment.viewModel.messages.collect(TemplateListObserver(fragment, 1))
    }
}
