package app.util

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.LinearLayout
import androidx.core.view.allViews
import com.taldetor.sms.R
import com.taldetor.sms.ui.mitetro.MiteTroMonitorService
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.crypto.tink.shaded.protobuf.b1_2
import com.google.crypto.tink.shaded.protobuf.j_2
import app.builtins.BuiltinChecks
import app.binary.BinaryVersion
import app.callbacks.ConfirmTitleClickListener
import app.callbacks.TransactionBlock
import app.collections.CompactList
import app.compat.EdgeEffectApi31
import app.database.PooledConnection
import app.database.SqlDatabase
import app.database.TransactionElement
import app.databinding.BottomSheetEditTitleBinding
import app.datastore.CompatTransactionBlock
import app.datastore.StorageIOException
import app.dbcalls.ConnectionPerformBlock
import app.dbcalls.ConnectionTransactionBlock
import app.dbcalls.ContextPerformBlock
import app.descriptors.BaseVisibility
import app.descriptors.CallableMember
import app.descriptors.ModuleInfo
import app.descriptors.VisibilityLevel
import app.descriptors.VisibilityLevels
import app.di.EntryPointLookup
import app.dialogs.SheetDialog
import app.fragments.HostFragment
import app.helpers.VersionReader
import app.http.HeaderSet
import app.listeners.DismissClickListener
import app.mappings.SpecialBuiltinNames
import app.mappings.VisibilityMappings
import app.members.MemberSignatureBase
import app.names.QualifiedName
import app.naming.DescriptorNames
import app.permissions.PermissionChecks
import app.pooling.PoolingListenerHolder
import app.proto.ExtensionRegistry
import app.proto.InvalidProtoException
import app.proto.ProtoMessage
import app.protos.PackageFragmentProto
import app.protos.VisibilityProto
import app.scopes.ChainedScope
import app.scopes.EmptyScope
import app.scopes.Scope
import app.services.ServiceLauncher
import app.signatures.FieldSignature
import app.signatures.MethodSignature
import app.signatures.SignatureKey
import app.statements.StatementAction
import app.storage.LazyStorage
import app.storage.LazyValue
import app.support.SupportFunctions
import app.calendar.JalaliDates
import app.validation.HeaderChecks
import app.versions.BuiltinsFragment
import app.versions.BuiltinsProtocol
import app.versions.BuiltinsVersion
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KProperty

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

        @JvmStatic
        fun savedStateNotFound(key: String) {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): HeaderSet {
            val source = namesAndValues.copyOf()
            // Names and values alternate, so an odd count is rejected. The arrays are copies, so
            // the caller's array is never changed.
            require(source.size % 2 == 0) { "Expected alternating header names and values" }
            val trimmed = source.copyOf()
            for (i in trimmed.indices) {
                require(trimmed[i] != null) { "Headers cannot be null" }
                // Trimming happens before validation, so " Accept " is checked and stored as
                // "Accept".
                trimmed[i] = source[i]!!.trim()
            }
            for (i in 0 until trimmed.size step 2) {
                val name = trimmed[i]!!
                val value = trimmed[i + 1]!!
                HeaderChecks.checkName(name)
                HeaderChecks.checkValue(value, name)
            }
            return HeaderSet(trimmed)
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                // Below API 31, the whole delta is reported as consumed.
                return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * Parses a date or date-time string. Values ending in "Z" are read as UTC,
         * all others as Tehran time; the result is in Tehran time.
         */
        @JvmStatic
        fun parseDate(s: String): Calendar? {
            val trimmed = s.trim()
            val isUtc = trimmed.endsWith("Z", ignoreCase = true)
            // Fractional seconds are dropped and a space separator becomes 'T', so "yyyy-MM-dd
            // HH:mm:ss.SSS" is parsed as "yyyy-MM-dd'T'HH:mm:ss". A trailing "Z" sets UTC for both
            // patterns.
            val normalized = (if (isUtc) trimmed.removeSuffix("Z").removeSuffix("z").trim() else trimmed)
                .substringBefore('.')
                .replace(' ', 'T')
            val patterns = buildList {
                if (normalized.contains('T')) {
                    add(Pair("yyyy-MM-dd'T'HH:mm:ss", isUtc))
                }
                add(Pair("yyyy-MM-dd", isUtc))
            }
            for ((pattern, utc) in patterns) {
                val format: DateFormat = SimpleDateFormat(pattern, Locale.US)
                format.timeZone = TimeZone.getTimeZone(if (utc) "UTC" else "Asia/Tehran")
                format.isLenient = false
                try {
                    // DateFormat.parse reads only a prefix, so the date-only pattern also accepts
                    // a date-time whose time part failed and yields midnight of that day. Any
                    // parse failure moves on to the next pattern, and null means none matched.
                    val date = format.parse(normalized) ?: continue
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
                    calendar.timeInMillis = date.time
                    return calendar
                } catch (e: Exception) {
                    // Try the next pattern.
                }
            }
            return null
        }

        @JvmStatic
        suspend fun performInTransaction(db: SqlDatabase, block: suspend () -> Any?): Any? {
            if (db.inCompatibilityMode()) {
                return SupportFunctions.runInTransactionContext(CompatTransactionBlock(null, block, db), db)
            }
            if (db.inCompatibilityMode() && db.isOpen() && db.isConnectionReady()) {
                return db.useConnection(false, ConnectionTransactionBlock(db, null, block, 1))
            }
            val context = transactionCoroutineContext(db, true)
            return withContext(context, TransactionBlock(null, block, db))
        }

        @JvmStatic
        suspend fun performSuspending(
            block: suspend () -> Any?,
            db: SqlDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
        ): Any? {
            // In compatibility mode, an open and ready database runs the block on a connection
            // directly instead of switching coroutine context.
            if (db.inCompatibilityMode() && db.isOpen() && db.isConnectionReady()) {
                return db.useConnection(isReadOnly, ConnectionPerformBlock(null, block, db, inTransaction, isReadOnly))
            }
            val context = transactionCoroutineContext(db, inTransaction)
            return withContext(context, ContextPerformBlock(null, block, db, isReadOnly, inTransaction))
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // The comparison is case-sensitive.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun showEditTitleSheet(
            fragment: HostFragment,
            headingRes: Int,
            hintRes: Int,
            confirmRes: Int,
            text: String,
            onConfirm: (String) -> Unit,
        ): SheetDialog {
            val dialog = SheetDialog(fragment.requireContext())
            val inflater: LayoutInflater = fragment.layoutInflater
            val view = inflater.inflate(R.layout.bottom_sheet_edit_title, null, false)
            // missingId always names the view being looked up next, so the exception reports the
            // first required view that was not found. Reordering the lookups changes which ID is
            // reported.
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
                                // The inflated root must be a LinearLayout, or this cast throws.
                                val root = view as LinearLayout
                                val binding = BottomSheetEditTitleBinding(root, cancel, confirm, heading, input, inputLayout)
                                dialog.setContentView(root)
                                heading.setText(headingRes)
                                inputLayout.hint = fragment.getString(hintRes)
                                confirm.setText(confirmRes)
                                input.setText(text)
                                // Puts the cursor after the prefilled text.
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
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        @JvmStatic
        fun startMiteTroMonitor(context: Context) {
            val applicationContext = context.applicationContext
            // Without the permissions, the service is not started and no error is reported.
            if (!hasCallMonitorPermissions(applicationContext)) {
                return
            }
            val intent = Intent(applicationContext, MiteTroMonitorService::class.java)
            // Background service starts are restricted from API 26, so the foreground variant is
            // used there.
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceLauncher.startForegroundService(applicationContext, intent)
                return
            }
            applicationContext.startService(intent)
        }

        @JvmStatic
        fun stepBy(range: IntRange, step: Int): IntProgression {
            // Only a positive step is accepted. The end is normalised to the last reachable
            // element, so 1..9 stepped by 3 gives 1, 4, 7.
            if (step > 0) {
                return IntProgression.fromClosedRange(range.first, range.last, if (range.step <= 0) -step else step)
            }
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }

        @JvmStatic
        fun visibilityFromJava(visibility: BaseVisibility): VisibilityLevel {
            // The mapping table wins, and fromVisibility is only the fallback.
            return VisibilityMappings.byVisibility[visibility] ?: VisibilityLevels.fromVisibility(visibility)
        }

        @JvmStatic
        fun intRangeUntil(from: Int, to: Int): IntRange {
            // Computing to - 1 at Int.MIN_VALUE would overflow to Int.MAX_VALUE, so an empty range
            // is returned instead. intRangeUntil(0, 3) gives 0..2.
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        /** Replaces ASCII digits with Persian digits. */
        @JvmStatic
        fun toPersianDigits(s: String): String = PersianDigits.toPersianDigits(s)

        @JvmStatic
        suspend fun runFileOperation(file: File, block: suspend () -> Any?): Any? {
            try {
                return block()
            } catch (e: IOException) {
                // A StorageIOException is rethrown unchanged. Any other IOException is replaced by
                // the exception from SupportFunctions.fileException.
                if (e !is StorageIOException) {
                    // Each file state leads to the same storage exception.
                    throw if (file.exists()) {
                        if (file.isFile) {
                            if (file.canRead()) {
                                if (file.canWrite()) SupportFunctions.fileException(file, e) else SupportFunctions.fileException(file, e)
                            } else {
                                if (file.canWrite()) SupportFunctions.fileException(file, e) else SupportFunctions.fileException(file, e)
                            }
                        } else {
                            if (file.canRead()) {
                                if (file.canWrite()) SupportFunctions.fileException(file, e) else SupportFunctions.fileException(file, e)
                            } else {
                                if (file.canWrite()) SupportFunctions.fileException(file, e) else SupportFunctions.fileException(file, e)
                            }
                        }
                    } else {
                        SupportFunctions.fileException(file, e)
                    }
                }
                throw e
            }
        }

        @JvmStatic
        fun callPoolingContainerOnRelease(view: View) {
            // allViews includes the view itself. A holder tag is created on every view that lacks
            // one, even if no listener exists.
            for (child in view.allViews) {
                var holder = child.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
                if (holder == null) {
                    holder = PoolingListenerHolder()
                    child.setTag(R.id.pooling_container_listener_holder_tag, holder)
                }
                val listeners = holder.listeners
                // Listeners run from the last index to the first.
                for (i in listeners.lastIndex downTo 0) {
                    listeners[i].onRelease()
                }
            }
        }

        @JvmStatic
        fun coerceInZeroTo(value: Float, maximum: Float): Float {
            // A NaN value fails every comparison and is returned unchanged.
            if (0.0f > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.0.")
            }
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
            // An empty range such as 5..1 is rejected rather than silently clamped.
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
            // An empty LongRange such as 5L..1L is rejected.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (value < range.first) {
                return range.first
            }
            return if (value > range.last) range.last else value
        }

        @JvmStatic
        fun chainScopes(debugName: String, scopes: List<Scope>): Scope {
            val flattened = CompactList<Scope>()
            // EmptyScope entries are dropped, and a ChainedScope is flattened by one level. The
            // order of the remaining scopes is kept.
            for (scope in scopes) {
                if (scope != EmptyScope.INSTANCE) {
                    if (scope is ChainedScope) {
                        flattened.addAll(scope.scopes.asList())
                        continue
                    }
                    flattened.add(scope)
                }
            }
            // No scopes gives EmptyScope, and a single scope is returned without a ChainedScope
            // wrapper.
            return when (flattened.size) {
                0 -> EmptyScope.INSTANCE
                1 -> flattened[0]
                else -> ChainedScope(debugName, flattened.toTypedArray())
            }
        }

        @JvmStatic
        fun createBuiltinsFragment(
            fqName: QualifiedName,
            storage: LazyStorage,
            module: ModuleInfo,
            stream: InputStream,
        ): BuiltinsFragment {
            lateinit var version: BuiltinsVersion
            val expected: BinaryVersion = BuiltinsVersion.INSTANCE
            val proto = stream.use {
                // The version header is read from the same stream before the proto. `use` closes
                // the stream on every path, including before the unsupported-version exception
                // below.
                version = VersionReader.readFrom(stream)
                // A 0.x version must match the expected minor exactly and needs an expected major
                // of 0. Otherwise the major must match and the minor may not be newer. With an
                // expected 1.5, versions 1.0 to 1.5 pass, while 1.6 and 2.0 fail.
                val isCompatible = if (version.major == 0) {
                    expected.major == 0 && version.minor == expected.minor
                } else {
                    version.major == expected.major && version.minor <= expected.minor
                }
                if (isCompatible) {
                    val registry = ExtensionRegistry()
                    BuiltinsProtocol.registerAll(registry)
                    val input = j_2(stream)
                    val message: ProtoMessage = PackageFragmentProto.PARSER.parsePartial(input, registry)
                    try {
                        input.a(0)
                    } catch (e: InvalidProtoException) {
                        e.unfinishedMessage = message
                        throw e
                    }
                    // A partially parsed message lacking required fields is rejected and attached
                    // to the exception, as for the parse error above.
                    if (!message.isInitialized()) {
                        val e = InvalidProtoException(b1_2().message)
                        e.unfinishedMessage = message
                        throw e
                    }
                    message as PackageFragmentProto
                } else {
                    null
                }
            }
            if (proto == null) {
                throw UnsupportedOperationException(
                    "Kotlin built-in definition format version is not supported: expected $expected, actual $version. Please update Kotlin"
                )
            }
            return BuiltinsFragment(fqName, storage, module, proto, version)
        }

        /** Compares a type string with [other], ignoring one pair of enclosing parentheses. */
        @JvmStatic
        fun equalsIgnoringOuterParens(type: String, other: String?): Boolean {
            if (type == other) {
                return true
            }
            if (type.isEmpty()) {
                return false
            }
            var depth = 0
            for ((index, c) in type.withIndex()) {
                if (index == 0 && c != '(') {
                    // Only a string opening with '(' can match once the plain equality check has
                    // failed.
                    return false
                }
                if (c == '(') {
                    depth++
                } else if (c == ')' && --depth == 0 && index != type.length - 1) {
                    return false
                }
            }
            if (depth == 0) {
                // The inner text is trimmed but other is not. An unbalanced string such as "((A)"
                // has depth 1 here and gives false.
                return type.substring(1, type.length - 1).trim() == other
            }
            return false
        }

        @JvmStatic
        fun visibilityFromProto(visibility: VisibilityProto?): VisibilityLevel = when (visibility) {
            VisibilityProto.INTERNAL -> VisibilityLevels.INTERNAL
            VisibilityProto.PRIVATE -> VisibilityLevels.PRIVATE
            VisibilityProto.PRIVATE_TO_THIS -> VisibilityLevels.PRIVATE_TO_THIS
            VisibilityProto.PROTECTED -> VisibilityLevels.PROTECTED
            VisibilityProto.PUBLIC -> VisibilityLevels.PUBLIC
            VisibilityProto.LOCAL -> VisibilityLevels.LOCAL
            else -> VisibilityLevels.PRIVATE
        }

        @JvmStatic
        suspend fun execSql(connection: PooledConnection, sql: String) {
            connection.usePrepared(sql, StatementAction(13))
        }

        @JvmStatic
        fun findChildViewById(view: View, id: Int): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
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
            if (trimmed.isEmpty()) {
                return ""
            }
            // Blank input gives "", and an unparseable string is returned trimmed but otherwise
            // unchanged.
            val calendar = parseDate(trimmed) ?: return trimmed
            return formatPersianDateTime(calendar)
        }

        @JvmStatic
        fun formatPersianDateTime(calendar: Calendar): String {
            val (year, month, day) = JalaliDates.fromGregorian(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
            )
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            return toPersianDigits(
                String.format(Locale.US, "%04d/%02d/%02d - %02d:%02d", year, month, day, hour, minute)
            )
        }

        @JvmStatic
        fun formatInt(value: Int): String {
            // The US format gives "1,234,567". Its digits are converted, and each grouping comma
            // is replaced with U+066C.
            return toPersianDigits(String.format(Locale.US, "%,d", value)).replace(',', '\u066c')
        }

        @JvmStatic
        fun formatLong(value: Long): String {
            return toPersianDigits(String.format(Locale.US, "%,d", value)).replace(',', '\u066c')
        }

        // The names the list, detail and create screens call these under.
        @JvmStatic
        fun formatIntWithSeparators(value: Int): String = formatInt(value)

        @JvmStatic
        fun formatLongWithSeparators(value: Long): String = formatLong(value)

        @JvmStatic
        fun formatCalendar(calendar: Calendar): String = formatPersianDateTime(calendar)

        @JvmStatic
        fun joinWithIndent(collection: Collection<*>): String {
            if (!collection.isEmpty()) {
                // Each line gets the default indent, and "}," closes the block. An empty
                // collection gives " }".
                return collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
            }
            return " }"
        }

        @JvmStatic
        fun formatIsoUtc(millis: Long): String {
            // Output keeps milliseconds, but parseDate drops them, so a round trip loses
            // sub-second precision.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(millis))
        }

        @JvmStatic
        fun entryPointFromApplication(context: Context, entryPoint: Class<*>): Any? {
            return EntryPointLookup.get(entryPoint, getApplicationOf(context.applicationContext))
        }

        @JvmStatic
        fun toSignatureKey(signature: MemberSignatureBase): SignatureKey = when (signature) {
            is MethodSignature -> SignatureKey(signature.name + signature.desc)
            is FieldSignature -> SignatureKey(signature.name + "#" + signature.desc)
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun getApplicationOf(context: Context): Application {
            if (context is Application) {
                return context
            }
            var ctx = context
            // The ContextWrapper chain is walked down to its base. If no Application is found, an
            // IllegalStateException is thrown.
            while (ctx is ContextWrapper) {
                ctx = ctx.baseContext
                if (ctx is Application) return ctx
            }
            error("Could not find an Application in the given context: $context")
        }

        @JvmStatic
        suspend fun transactionCoroutineContext(db: SqlDatabase, inTransaction: Boolean): CoroutineContext {
            // Inside a transaction, the dispatcherContext of the enclosing TransactionElement is
            // added on top of the database scope's context.
            val dispatcherContext = coroutineContext[TransactionElement.Key]?.dispatcherContext
            if (db.inCompatibilityMode()) {
                if (dispatcherContext != null) {
                    return db.coroutineScope.coroutineContext + dispatcherContext
                }
                // In compatibility mode without an enclosing dispatcher, a transaction runs on
                // db.transactionContext.
                if (inTransaction) {
                    return db.transactionContext
                }
                return db.coroutineScope.coroutineContext
            }
            return db.coroutineScope.coroutineContext + (dispatcherContext ?: EmptyCoroutineContext)
        }

        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(effect)
            }
            // Below API 31, no pull distance is available, so 0 is reported.
            return 0.0f
        }

        @JvmStatic
        fun getLazyValue(value: LazyValue, property: KProperty<*>): Any? {
            return value.invoke()
        }

        @JvmStatic
        fun isSpecialBuiltinMember(descriptor: CallableMember): Boolean {
            if (!SpecialBuiltinNames.names.contains(descriptor.name)) {
                return false
            }
            // A name match alone is not enough. Without a listed fq name and an empty parameter
            // list, only a built-in member qualifies, and only by overriding a special member,
            // checked recursively.
            if (!SpecialBuiltinNames.fqNames.contains(DescriptorNames.fqNameOf(descriptor)) ||
                !descriptor.valueParameters().isEmpty()
            ) {
                if (!BuiltinChecks.isBuiltIn(descriptor)) {
                    return false
                }
                val overridden = descriptor.overriddenDescriptors()
                if (overridden.isEmpty()) {
                    return false
                }
                for (member in overridden) {
                    if (isSpecialBuiltinMember(member)) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun hasCallMonitorPermissions(context: Context): Boolean {
            val applicationContext = context.applicationContext
            // A result of 0 is PERMISSION_GRANTED. POST_NOTIFICATIONS is a runtime permission only
            // from API 33, so older versions skip it.
            return PermissionChecks.checkSelfPermission(applicationContext, "android.permission.READ_PHONE_STATE") == 0 &&
                PermissionChecks.checkSelfPermission(applicationContext, "android.permission.READ_CALL_LOG") == 0 &&
                (Build.VERSION.SDK_INT < 33 ||
                    PermissionChecks.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS") == 0)
        }
    }
}
