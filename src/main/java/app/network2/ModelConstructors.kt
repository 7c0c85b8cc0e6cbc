/*
 * Top-level functions named after model and Room types. Each passes its parameters, in the same
 * order, to one constructor. They add no checks or defaults, so nulls, zeros and duplicates reach
 * the constructors as given.
 */
package app.network2

import androidx.sqlite.SQLiteConnection
import app.sms.data.SmsGroupMemberEntity
import mitetro.model.CallDirection
import mitetro.model.DuplicatePolicy
import mitetro.model.MiteTroSendLogEntry
import mitetro.model.MiteTroSettings
import mitetro.model.SchedulingMode
import mitetro.model.SimMode
import sms.group.SmsGroup
import sms.group.SmsGroupMember

/*
 * The models and Room lambdas that the repositories build are Java classes, and Kotlin passes no named
 * arguments to a Java constructor. These functions, under the classes' names and with the parameter names
 * the repositories write, hand on to those constructors; Kotlin picks them where a call names its arguments.
 */

internal fun MiteTroSettingsEntity(
    id: Int, accessToken: String?, lineNumber: String?, permissionsDone: Boolean, incomingEnabled: Boolean,
    outgoingEnabled: Boolean, missedEnabled: Boolean, patternIncoming: String?, patternOutgoing: String?,
    patternMissed: String?, attrsIncomingJson: String?, attrsOutgoingJson: String?, attrsMissedJson: String?,
    sendTimingMode: Int, futurePattern: String?, futureAttrsJson: String?, delayValue: Int, delayIsDay: Boolean,
    duplicatePolicy: Int, simMode: Int, phonebookSaveEnabled: Boolean, phonebookId: Long, phonebookTitle: String?,
) = app.quavovio.MiteTroSettingsEntity(
    id, accessToken, lineNumber, permissionsDone, incomingEnabled, outgoingEnabled, missedEnabled, patternIncoming,
    patternOutgoing, patternMissed, attrsIncomingJson, attrsOutgoingJson, attrsMissedJson, sendTimingMode,
    futurePattern, futureAttrsJson, delayValue, delayIsDay, duplicatePolicy, simMode, phonebookSaveEnabled,
    phonebookId, phonebookTitle,
)

/**
 * Unlike the entity above, this takes typed values: maps of attributes and the SchedulingMode,
 * DuplicatePolicy and SimMode types, where the entity's matching parameters are Strings and Ints.
 * It has no id parameter.
 */
internal fun MiteTroSettings(
    accessToken: String?, lineNumber: String?, permissionsDone: Boolean, incomingEnabled: Boolean,
    outgoingEnabled: Boolean, missedEnabled: Boolean, patternIncoming: String?, patternOutgoing: String?,
    patternMissed: String?, attrsIncoming: Map<String, String>, attrsOutgoing: Map<String, String>,
    attrsMissed: Map<String, String>, sendTimingMode: SchedulingMode, futurePattern: String?,
    futureAttrs: Map<String, String>, delayValue: Int, delayIsDay: Boolean, duplicatePolicy: DuplicatePolicy,
    simMode: SimMode, phonebookSaveEnabled: Boolean, phonebookId: Long, phonebookTitle: String?,
) = MiteTroSettings(
    accessToken, lineNumber, permissionsDone, incomingEnabled, outgoingEnabled, missedEnabled, patternIncoming,
    patternOutgoing, patternMissed, attrsIncoming, attrsOutgoing, attrsMissed, sendTimingMode, futurePattern,
    futureAttrs, delayValue, delayIsDay, duplicatePolicy, simMode, phonebookSaveEnabled, phonebookId, phonebookTitle,
)

/**
 * scheduleAtMillis is the only nullable number here. It and the other arguments pass through
 * without a check.
 */
internal fun MiteTroSendLogEntry(
    id: Long, createdAtMillis: Long, phone: String?, direction: CallDirection, instant: Boolean,
    scheduleAtMillis: Long?, patternCode: String?, success: Boolean, message: String?,
) = MiteTroSendLogEntry(id, createdAtMillis, phone, direction, instant, scheduleAtMillis, patternCode, success, message)

/**
 * Takes no id. The order is groupId, name, mobile, matching the constructor it calls.
 */
internal fun SmsGroupMemberEntity(groupId: Long, name: String, mobile: String) = SmsGroupMemberEntity(groupId, name, mobile)

/**
 * members is copied into a new ArrayList, so later changes to the caller's list do not show in the
 * group.
 */
internal fun SmsGroup(id: Long, title: String, members: List<SmsGroupMember>, createdAtMillis: Long, updatedAtMillis: Long) =
    SmsGroup(id, title, ArrayList(members), createdAtMillis, updatedAtMillis)

/**
 * Unlike SmsGroupMemberEntity, this carries its own id ahead of groupId.
 */
internal fun SmsGroupMember(id: Long, groupId: Long, name: String, mobile: String) = SmsGroupMember(id, groupId, name, mobile)

/**
 * pass and value are passed unchanged, in that order, to the app.quavovio class.
 */
internal fun DeleteOrCountSendLog(pass: Int, value: Long) = app.quavovio.DeleteOrCountSendLog(pass, value)

/**
 * The constructor receives the title first and the group id last. The title is passed as given and
 * is not normalized here.
 */
internal fun UpdateSmsGroupTitle(normalizedTitle: String, timestamp: Long, groupId: Long) =
    app.sms.data.UpdateSmsGroupTitle(normalizedTitle, timestamp, groupId)

// The query's result type is the one the caller expects (a group with its members for mode 1).
@Suppress("UNCHECKED_CAST")
internal fun <R> GroupByIdQuery(mode: Int, fromMap: Any, id: Long) =
    app.mitetro.GroupByIdQuery(mode, id, fromMap) as (SQLiteConnection) -> R
