/*
 * Exposes the repository's template list as a StateFlow: init starts collecting getTemplates in
 * viewModelScope, and each emission lands in templates, which state mirrors read-only. The
 * collection lasts until the view model is cleared.
 */
package app.templates

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.flow.StateCollector
import app.pendingcalls.SmsTemplateRepository
import h3.SmsTemplate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The template picker: the saved default SMS texts, kept in step with the repository
 * (StateCollector kind 14 copies each list into templates).
 */
class TemplateListViewModel(
    application: Application,
    repository: SmsTemplateRepository,
) : AndroidViewModel(application) {

    /**
     * Starts empty, so observers see an empty list until the repository's first emission.
     */
    @JvmField
    val templates = MutableStateFlow<List<SmsTemplate>>(emptyList())

    val state: StateFlow<List<SmsTemplate>> = templates.asStateFlow()

    init {
        viewModelScope.launch { repository.getTemplates().collect(StateCollector(14, this@TemplateListViewModel)) }
    }
}

/** The template picker's view model under the name its fragment uses. */
typealias TemplatePickerViewModel = TemplateListViewModel
