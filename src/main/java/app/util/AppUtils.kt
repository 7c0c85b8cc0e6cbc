/*
 * Holds an abstract contract with an enabled flag, a visibility hook and a refresh, plus a
 * companion of static helpers that Java callers reach through @JvmStatic. Date text flows from
 * parseDate into a Tehran-zone Calendar, then through formatPersianDateTime into Jalali fields
 * shown with Persian digits. Number helpers clamp values or group digits the same way. Other
 * helpers build the edit-title bottom sheet, start the monitor service only after a permission
 * check, find the Application behind a Context and pass Room work to Room's own utilities. Many
 * members only forward to another member under a second name, so a change to the target reaches
 * every alias.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.taldetor.sms.R
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.callbacks.ConfirmTitleClickListener
import app.databinding.BottomSheetEditTitleBinding
import app.di.EntryPointLookup
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.fragment.app.Fragment
import app.listeners.DismissClickListener
import androidx.core.content.ContextCompat
import app.calendar.JalaliDates
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.util.performInTransactionSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Subclasses supply the enabled state and refresh; only onVisibilityChanged has a body, and it
 * does nothing unless overridden.
 */
abstract class AppUtils {

    abstract fun isEnabled(): Boolean

    abstract fun setEnabled(enabled: Boolean)

    open fun onVisibilityChanged(isVisible: Boolean) {}

    abstract fun refresh()

    companion object {
        const val DEFAULT_FLAG_A = 0
        const val DEFAULT_FLAG_B = 0
        const val DEFAULT_FLAG_C = 0
        const val DEFAULT_FLAG_D = 0

        // Never returns normally: every call throws IllegalArgumentException naming the key.
        @JvmStatic
        fun savedStateNotFound(key: String) {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        /**
         * Parses a date or date-time string. Values ending in "Z" are read as UTC,
         * all others as Tehran time; the result is in Tehran time.
         */
        @JvmStatic
        fun parseDate(s: String): Calendar? {
            // Values ending in z or Z are parsed in UTC; others are parsed in Tehran time.
            val trimmed = s.trim()
            val isUtc = trimmed.endsWith("Z", ignoreCase = true)
            // Drops the zone marker, cuts everything from the first dot (fractional seconds), and
            // turns a space separator into T, so "date time.123Z" and "dateTtime" reach the same
            // pattern.
            val normalized = (if (isUtc) trimmed.removeSuffix("Z").removeSuffix("z").trim() else trimmed)
                .substringBefore('.')
                .replace(' ', 'T')
            // With a T present, the date-time pattern is tried first and the date-only pattern is
            // the fallback. DateFormat.parse(String) ignores trailing text, so a malformed time
            // part still yields that day at midnight.
            val patterns = buildList {
                if (normalized.contains('T')) {
                    add(Pair("yyyy-MM-dd'T'HH:mm:ss", isUtc))
                }
                add(Pair("yyyy-MM-dd", isUtc))
            }
            for ((pattern, utc) in patterns) {
                val format: DateFormat = SimpleDateFormat(pattern, Locale.US)
                format.timeZone = TimeZone.getTimeZone(if (utc) "UTC" else "Asia/Tehran")
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them into the next year.
                format.isLenient = false
                try {
                    val date = format.parse(normalized) ?: continue
                    // The instant is re-expressed in Tehran, so a UTC input read with
                    // get(HOUR_OF_DAY) shows Tehran wall-clock time.
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
                    calendar.timeInMillis = date.time
                    return calendar
                } catch (e: Exception) {
                    // Try the next pattern.
                }
            }
            // Reached only when every pattern failed; callers such as formatDateString fall back
            // to the raw text.
            return null
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // The comparison is case-sensitive, so "get" or "head" are treated as allowing a body.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun showEditTitleSheet(
            fragment: Fragment,
            headingRes: Int,
            hintRes: Int,
            confirmRes: Int,
            text: String,
            onConfirm: (String) -> Unit,
        ): BottomSheetDialog {
            // Each required view is looked up in turn, and missingId is advanced before each
            // lookup, so the thrown exception names the first view not found.
            val dialog = BottomSheetDialog(fragment.requireContext())
            val inflater: LayoutInflater = fragment.layoutInflater
            val view = inflater.inflate(R.layout.bottom_sheet_edit_title, null, false)
            var missingId = R.id.edit_title_sheet_cancel
            val cancel = findChildViewById(view, R.id.edit_title_sheet_cancel) as MaterialButton?
            if (cancel != null) {
                missingId = R.id.edit_title_sheet_confirm
                val confirm = findChildViewById(view, R.id.edit_title_sheet_confirm) as MaterialButton?
                if (confirm != null) {
                    missingId = R.id.edit_title_sheet_heading
                    val heading = findChildViewById(view, R.id.edit_title_sheet_heading) as MaterialTextView?
                    if (heading != null) {
                        missingId = R.id.edit_title_sheet_input
                        val input = findChildViewById(view, R.id.edit_title_sheet_input) as TextInputEditText?
                        if (input != null) {
                            missingId = R.id.edit_title_sheet_input_layout
                            val inputLayout = findChildViewById(view, R.id.edit_title_sheet_input_layout) as TextInputLayout?
                            if (inputLayout != null) {
                                // The cast throws ClassCastException if the layout root is not a
                                // LinearLayout.
                                val root = view as LinearLayout
                                val binding = BottomSheetEditTitleBinding(root, cancel, confirm, heading, input, inputLayout)
                                dialog.setContentView(root)
                                heading.setText(headingRes)
                                inputLayout.hint = fragment.getString(hintRes)
                                confirm.setText(confirmRes)
                                input.setText(text)
                                // Places the cursor after the prefilled text; an empty or null
                                // text gives position 0.
                                input.setSelection(input.text?.length ?: 0)
                                cancel.setOnClickListener(DismissClickListener(dialog, 11))
                                confirm.setOnClickListener(ConfirmTitleClickListener(binding, fragment, dialog, onConfirm, 0))
                                dialog.show()
                                return dialog
                            }
                        }
                    }
                }
            }
            // Reached only when one of the five lookups returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        @JvmStatic
        fun startMiteTroMonitor(context: Context) {
            val applicationContext = context.applicationContext
            // Without every required permission the call returns silently and no service is
            // started.
            if (!hasCallMonitorPermissions(applicationContext)) {
                return
            }
            val intent = Intent(applicationContext, MiteTroMonitorService::class.java)
            // From API 26 the service is started as a foreground service; older versions use a
            // plain startService.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(applicationContext, intent)
                return
            }
            applicationContext.startService(intent)
        }

        @JvmStatic
        fun stepBy(range: IntRange, step: Int): IntProgression {
            if (step > 0) {
                // The result runs from first to last by step, so 0..10 with step 3 gives 0, 3, 6,
                // 9.
                return IntProgression.fromClosedRange(range.first, range.last, if (range.step <= 0) -step else step)
            }
            // Zero and negative steps are rejected.
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }

        @JvmStatic
        fun intRangeUntil(from: Int, to: Int): IntRange {
            // Guards to - 1 from wrapping to Int.MAX_VALUE; otherwise from, to gives from..to-1,
            // for example 0, 3 gives 0..2.
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        /** Replaces ASCII digits with Persian digits. */
        @JvmStatic
        fun toPersianDigits(s: String): String = PersianDigits.toPersianDigits(s)

        @JvmStatic
        fun coerceInZeroTo(value: Float, maximum: Float): Float {
            // An empty range [0, maximum] is rejected before clamping.
            if (0.0f > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.0.")
            }
            // NaN fails both comparisons and is returned unchanged; -1 with maximum 5 gives 0, 7
            // gives 5.
            if (value < 0.0f) {
                return 0.0f
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceInt(value: Int, minimum: Int, maximum: Int): Int {
            // Throws on an empty range; otherwise 12 in 0..10 gives 10 and -3 gives 0.
            if (minimum > maximum) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
                )
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceLong(value: Long, minimum: Long, maximum: Long): Long {
            // Same rules as coerceInt for Long values.
            if (minimum > maximum) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
                )
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceInRange(value: Long, range: LongRange): Long {
            // A LongRange is empty when first exceeds last, for example 5..1.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (value < range.first) {
                return range.first
            }
            return if (value > range.last) range.last else value
        }

        /** Compares a type string with [other], ignoring one pair of enclosing parentheses. */
        @JvmStatic
        fun equalsIgnoringOuterParens(type: String, other: String?): Boolean {
            // An exact match wins before any parenthesis checks, including a null other never
            // matching a non-null type.
            if (type == other) {
                return true
            }
            if (type.isEmpty()) {
                return false
            }
            // Tracks nesting depth; the first parenthesis must close at the last character.
            // "(A)(B)" closes at index 2 and fails, while "(Int)" closes at its end and compares
            // "Int".
            var depth = 0
            for ((index, c) in type.withIndex()) {
                if (index == 0 && c != '(') {
                    return false
                }
                if (c == '(') {
                    depth++
                } else if (c == ')' && --depth == 0 && index != type.length - 1) {
                    return false
                }
            }
            // Only one outer pair is removed, so "((A))" against "A" compares "(A)" and is false;
            // unbalanced text such as "((A)" leaves depth 1 and is false.
            if (depth == 0) {
                return type.substring(1, type.length - 1).trim() == other
            }
            return false
        }

        @JvmStatic
        fun findChildViewById(view: View, id: Int): View? {
            // A plain View has no children and yields null; the root's own ID is never matched,
            // because only its direct children and their subtrees are searched.
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                // Returns the first match in child order.
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        // The name the list adapters call it under.
        @JvmStatic
        fun findViewByIdRecursive(view: View, id: Int): View? = findChildViewById(view, id)

        @JvmStatic
        fun formatDateString(s: String): String {
            val trimmed = s.trim()
            // Blank input gives an empty string rather than a parse failure.
            if (trimmed.isEmpty()) {
                return ""
            }
            // Unparseable text is shown as written, trimmed.
            val calendar = parseDate(trimmed) ?: return trimmed
            return formatPersianDateTime(calendar)
        }

        @JvmStatic
        fun formatPersianDateTime(calendar: Calendar): String {
            // Calendar.MONTH counts from 0, hence the +1 before converting to Jalali year, month
            // and day.
            val (year, month, day) = JalaliDates.fromGregorian(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
            )
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            // Formatting with Locale.US yields ASCII digits first, which toPersianDigits then
            // replaces, giving year/month/day - hour:minute.
            return toPersianDigits(
                String.format(Locale.US, "%04d/%02d/%02d - %02d:%02d", year, month, day, hour, minute)
            )
        }

        @JvmStatic
        fun formatInt(value: Int): String {
            // Locale.US groups with commas ("1,234,567"); the digits are converted and each comma
            // is swapped for the U+066C character, and a minus sign is kept.
            return toPersianDigits(String.format(Locale.US, "%,d", value)).replace(',', '\u066c')
        }

        @JvmStatic
        fun formatLong(value: Long): String {
            // Same steps as formatInt for Long values.
            return toPersianDigits(String.format(Locale.US, "%,d", value)).replace(',', '\u066c')
        }

        // The names the list, detail and create screens call these under.
        @JvmStatic
        fun formatIntWithSeparators(value: Int): String = formatInt(value)

        @JvmStatic
        fun formatLongWithSeparators(value: Long): String = formatLong(value)

        @JvmStatic
        fun formatCalendar(calendar: Calendar): String = formatPersianDateTime(calendar)

        // For [a, b] the result is "    " then "    a," then "    b" then "    },": prependIndent
        // indents each line by four spaces, including the blank first and last lines.
        @JvmStatic
        fun joinWithIndent(collection: Collection<*>): String {
            if (!collection.isEmpty()) {
                return collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
            }
            // An empty collection gives " }" without a trailing comma.
            return " }"
        }

        @JvmStatic
        fun formatIsoUtc(millis: Long): String {
            // Keeps millisecond precision with a literal Z; parseDate would read this text back
            // but drop the milliseconds.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(millis))
        }

        @JvmStatic
        fun entryPointFromApplication(context: Context, entryPoint: Class<*>): Any? {
            // The Application is found first, so an Activity or wrapped Context resolves against
            // the same application-level object.
            return EntryPointLookup.get(entryPoint, getApplicationOf(context.applicationContext))
        }

        @JvmStatic
        fun getApplicationOf(context: Context): Application {
            if (context is Application) {
                return context
            }
            var ctx = context
            // Walks the baseContext chain of wrappers until an Application appears; running out of
            // wrappers throws IllegalStateException via error().
            while (ctx is ContextWrapper) {
                ctx = ctx.baseContext
                if (ctx is Application) return ctx
            }
            error("Could not find an Application in the given context: $context")
        }

        @JvmStatic
        fun hasCallMonitorPermissions(context: Context): Boolean {
            val applicationContext = context.applicationContext
            // A result of 0 is PackageManager.PERMISSION_GRANTED. Phone state and call log are
            // always required; notifications only from API 33, below which that check is skipped.
            return ContextCompat.checkSelfPermission(applicationContext, "android.permission.READ_PHONE_STATE") == 0 &&
                ContextCompat.checkSelfPermission(applicationContext, "android.permission.READ_CALL_LOG") == 0 &&
                (Build.VERSION.SDK_INT < 33 ||
                    ContextCompat.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS") == 0)
        }

        // The names other screens call these members under.
        @JvmStatic
        fun coerceInInt(value: Int, minimum: Int, maximum: Int): Int = coerceInt(value, minimum, maximum)

        @JvmStatic
        fun coerceInLong(value: Long, minimum: Long, maximum: Long): Long = coerceLong(value, minimum, maximum)

        @JvmStatic
        fun coerceIn(value: Int, minimum: Int, maximum: Int): Int = coerceInt(value, minimum, maximum)

        @JvmStatic
        fun showEditTextSheet(fragment: Fragment, headingRes: Int, hintRes: Int, confirmRes: Int, text: String, onConfirm: (String) -> Unit): BottomSheetDialog =
            showEditTitleSheet(fragment, headingRes, hintRes, confirmRes, text, onConfirm)

        @JvmStatic
        fun hasMiteTroPermissions(context: Context): Boolean = hasCallMonitorPermissions(context)

        @JvmStatic
        fun formatIsoTimestamp(millis: Long): String = formatIsoUtc(millis)

        @JvmStatic
        fun resolveDependency(context: Context, entryPoint: Class<*>): Any? = entryPointFromApplication(context, entryPoint)

        @JvmStatic
        fun getApplication(context: Context): Application = getApplicationOf(context)

        @JvmStatic
        fun formatNumber(value: Int): String = formatInt(value)

        /** Runs a query or update on the Room database the way its generated DAOs do (Room's DBUtil). */
        @JvmStatic
        suspend fun <R> runTransactionWithFlags(block: (SQLiteConnection) -> R, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
            performSuspending(db, isReadOnly, inTransaction, block)

        /** Runs one statement on the connection (androidx.sqlite's execSQL). */
        @JvmStatic
        fun deleteEntry(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)

        /** Runs the block in one Room transaction (Room's performInTransactionSuspending). */
        @JvmStatic
        suspend fun <R> runInTransaction(db: RoomDatabase, block: suspend () -> R): R =
            performInTransactionSuspending(db, block)
    }
}
