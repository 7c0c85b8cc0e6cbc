/*
 * Runs as the block of a lifecycle-bound repeat. invoke reads kind and launches, in the given
 * scope, the child coroutines that collect one screen's flows, each handed the fragment cast to
 * that screen's type. Several kinds start a fixed number of sibling coroutines whose index picks
 * which flow each one collects. Being children of the scope, they end when it is cancelled. invoke
 * returns as soon as the launches are made; an unlisted kind throws IllegalStateException at
 * invoke, not at construction.
 */
package app.ui.listeners

import app.backup.runGroupCreate
import app.backup.runGroups
import app.contacts.ContactsCollector
import app.lbs.LbsSearchCollector
import app.sms.picker.DefaultSmsTemplatePickerCollector
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment
import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment
import com.taldetor.sms.ui.sms.groups.SmsGroupsFragment
import com.taldetor.sms.ui.sms.picker.DefaultSmsTemplatePickerFragment
import app.auth2.TwoFactorActionCoroutine
import app.mitetro.MiteTroCollector
import app.mitetro.PatternEditCoroutine
import app.mitetro.ScheduledEditCoroutine
import app.mitetro.StatsCoroutine
import app.phonebook.PhonebookContactsJob
import app.support.CreateTicketCollector
import app.support.SupportScreenCoroutine
import app.support.TicketDetailCollector
import app.phonebook.PhonebookManageCollector
import com.taldetor.sms.ui.auth.TwoFactorFragment
import com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment
import com.taldetor.sms.ui.mitetro.MiteTroPatternsFragment
import com.taldetor.sms.ui.mitetro.MiteTroScheduledEditFragment
import com.taldetor.sms.ui.mitetro.MiteTroStatsFragment
import com.taldetor.sms.ui.sms.lbs.LbsMapSearchFragment
import com.taldetor.sms.ui.reports.ReportsFragment
import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment
import com.taldetor.sms.ui.support.CreateTicketFragment
import com.taldetor.sms.ui.support.SupportFragment
import com.taldetor.sms.ui.support.TicketDetailFragment
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Starts a screen's flow collectors in the scope given by repeatOnLifecycle; kind selects the
 * screen. Kinds 0 (send-request list), 5 (phone contacts), 6 (group create), 8 (groups), 16
 * (template picker), 11 (map search), 13 (phonebook contacts picker), 14 (phonebook
 * manage), 17 (new ticket), 19 (ticket list), 20 (ticket detail), 25 (two-factor), 26 (pattern edit),
 * 27 (patterns), 28 (scheduled edit) and 29 (send log) are written here; other kinds belong to other
 * screens.
 */
class FragmentLaunchCoroutine(
    private val fragment: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The two-argument form is for callers with no continuation, and it passes null.
     */
    constructor(fragment: Any?, kind: Int) : this(fragment, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        // For kinds 5, 6, 8, 16, 0, 11, 17, 20 and 25 the fragment cast runs inside the launched
        // block, so a wrong type fails in that child. For 13, 14, 19 and 26 to 29 it runs in
        // invoke before the launch, so it throws out of invoke.
        when (kind) {
            // Example: kind 5 launches two children, with indices 0 and 1, each a fresh collector
            // on the same fragment.
            5 -> for (i in 0..1) scope.launch { ContactsCollector(i, fragment as SmsContactsFragment).collect() }
            6 -> for (i in 0..1) scope.launch { runGroupCreate(fragment as SmsGroupCreateFragment, i) }
            8 -> for (i in 0..1) scope.launch { runGroups(fragment as SmsGroupsFragment, i) }
            16 -> scope.launch { DefaultSmsTemplatePickerCollector(0, fragment as DefaultSmsTemplatePickerFragment).execute() }
            0 -> for (i in 0..1) scope.launch { ReportsCollector(i, fragment as ReportsFragment).collect() }
            11 -> scope.launch { LbsSearchCollector(fragment as LbsMapSearchFragment).collectState() }
            13 -> {
                // Kind 13 shares one job object between its two children, unlike the other kinds,
                // which build one collector per index. Whatever state the job keeps is therefore
                // seen by both children.
                val job = PhonebookContactsJob(fragment as PhonebookContactsFragment)
                scope.launch { job.observeModeAndProgress() }
                scope.launch { job.observeContentState() }
            }
            // The collector instance itself is the coroutine block, built for each index before
            // its launch.
            14 -> for (i in 0..1) scope.launch(block = PhonebookManageCollector(i, fragment as PhonebookManageFragment))
            17 -> for (i in 0..1) scope.launch { CreateTicketCollector(fragment as CreateTicketFragment, i).run() }
            19 -> {
                scope.launch(block = SupportScreenCoroutine.collectState(fragment as SupportFragment))
                scope.launch(block = SupportScreenCoroutine.collectEvents(fragment))
            }
            // Indices start at 1 here, so the two children get 1 and 2, not 0 and 1.
            20 -> for (i in 1..2) scope.launch { TicketDetailCollector(fragment as TicketDetailFragment, i).run() }
            // Kind 25 starts four children, with indices 0 to 3.
            25 -> for (i in 0..3) scope.launch { TwoFactorActionCoroutine(fragment as TwoFactorFragment, i).invoke() }
            26 -> for (i in 0..2) scope.launch(block = PatternEditCoroutine(fragment as MiteTroPatternEditFragment, i))
            // Kind 27 starts the most children, six, with indices 0 to 5.
            27 -> for (i in 0..5) scope.launch(block = MiteTroCollector(fragment as MiteTroPatternsFragment, i))
            28 -> for (i in 0..2) scope.launch(block = ScheduledEditCoroutine(fragment as MiteTroScheduledEditFragment, i))
            29 -> for (i in 0..3) scope.launch(block = StatsCoroutine(fragment as MiteTroStatsFragment, i))
            else -> throw IllegalStateException("FragmentLaunchCoroutine kind $kind is not written")
        }
    }
}
