/*
 * Independent static helpers grouped in one object. They call each other only where the two
 * database helpers share transactionCoroutineContext and where isSpecialBuiltinMember recurses.
 * The helpers cover validated header lists and edge-effect pulls that fall back below API 31. They
 * also run database work either on a pooled connection or in a coroutine context built from the
 * database scope and any enclosing transaction. Others map IOExceptions from file work, fire
 * release listeners across a view tree, flatten scopes, load a built-ins fragment after a version
 * check, and convert visibilities and signature keys.
 */
package app.util

import android.os.Build
import android.view.View
import com.taldetor.sms.R
import com.google.crypto.tink.shaded.protobuf.b1_2
import com.google.crypto.tink.shaded.protobuf.j_2
import app.builtins.BuiltinChecks
import app.binary.BinaryVersion
import app.callbacks.TransactionBlock
import app.collections.CompactList
import app.compat.EdgeEffectApi31
import app.database.PooledConnection
import app.database.SqlDatabase
import app.database.TransactionElement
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
import app.helpers.VersionReader
import app.http.HeaderSet
import app.mappings.SpecialBuiltinNames
import app.mappings.VisibilityMappings
import app.members.MemberSignatureBase
import app.names.QualifiedName
import app.naming.DescriptorNames
import app.pooling.PoolingListenerHolder
import app.proto.ExtensionRegistry
import app.proto.InvalidProtoException
import app.proto.ProtoMessage
import app.protos.PackageFragmentProto
import app.protos.VisibilityProto
import app.scopes.ChainedScope
import app.scopes.EmptyScope
import app.scopes.Scope
import app.signatures.FieldSignature
import app.signatures.MethodSignature
import app.signatures.SignatureKey
import app.statements.StatementAction
import app.storage.LazyStorage
import app.storage.LazyValue
import app.support.SupportFunctions
import app.validation.HeaderChecks
import app.versions.BuiltinsFragment
import app.versions.BuiltinsProtocol
import app.versions.BuiltinsVersion
import androidx.core.view.allViews
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KProperty
import java.io.InputStream
import java.io.IOException
import java.io.File
import android.widget.EdgeEffect

/**
 * Library copy, kept out of the build (tools/left-out.txt): members of AppUtils that are library
 * internals nothing in the app calls: OkHttp's headersOf, androidx.core's EdgeEffectCompat pull
 * distance, Room's transaction and connection helpers (the app uses Room's DBUtil through
 * AppUtils.runTransactionWithFlags), DataStore's file-operation wrapper, customview-poolingcontainer's
 * release walk, and kotlin-reflect's scope chaining, built-ins loader, visibility mappings,
 * signature keys and special built-in check. All those libraries are in the build.
 */
object AppUtilsLibraryCopy {
        /**
         * Example: headersOf(" Accept ", "text/html") returns a HeaderSet over [Accept,
         * text/html], while headersOf("Accept") fails the even-count check.
         */
        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): HeaderSet {
            val source = namesAndValues.copyOf()
            // Names and values alternate, so an odd count is rejected. The arrays are copies, so
            // the caller's array is never changed.
            require(source.size % 2 == 0) { "Expected alternating header names and values" }
            val trimmed = source.copyOf()
            for (i in trimmed.indices) {
                // A null anywhere fails here, before any pair is validated.
                require(trimmed[i] != null) { "Headers cannot be null" }
                // Trimming happens before validation, so " Accept " is checked and stored as
                // "Accept".
                trimmed[i] = source[i]!!.trim()
            }
            // Pairs are checked only after every entry is trimmed and known to be non-null. Each
            // name is checked first, then its value, with the name passed along.
            for (i in 0 until trimmed.size step 2) {
                val name = trimmed[i]!!
                val value = trimmed[i + 1]!!
                HeaderChecks.checkName(name)
                HeaderChecks.checkValue(value, name)
            }
            return HeaderSet(trimmed)
        }

        /**
         * Returns the part of deltaDistance that the effect consumed.
         */
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                // Below API 31, the whole delta is reported as consumed.
                return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            }
            // onPull is the older EdgeEffect call and returns nothing, so the delta is returned as
            // given.
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * In compatibility mode, the block goes through runInTransactionContext as a
         * CompatTransactionBlock. Otherwise, a transaction context is built and the block runs in
         * it as a TransactionBlock.
         */
        @JvmStatic
        suspend fun performInTransaction(db: SqlDatabase, block: suspend () -> Any?): Any? {
            if (db.inCompatibilityMode()) {
                return SupportFunctions.runInTransactionContext(CompatTransactionBlock(null, block, db), db)
            }
            if (db.inCompatibilityMode() && db.isOpen() && db.isConnectionReady()) {
                return db.useConnection(false, ConnectionTransactionBlock(db, null, block, 1))
            }
            // The database is not in compatibility mode here, so this context is the scope's
            // context plus any enclosing dispatcherContext.
            val context = transactionCoroutineContext(db, true)
            return withContext(context, TransactionBlock(null, block, db))
        }

        /**
         * isReadOnly selects the connection kind and inTransaction the context; both are also
         * passed on to the block wrappers.
         */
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
            // Outside that case, the block runs in the context from transactionCoroutineContext,
            // which honours inTransaction only in compatibility mode.
            val context = transactionCoroutineContext(db, inTransaction)
            return withContext(context, ContextPerformBlock(null, block, db, isReadOnly, inTransaction))
        }

        @JvmStatic
        fun visibilityFromJava(visibility: BaseVisibility): VisibilityLevel {
            // The mapping table wins, and fromVisibility is only the fallback.
            return VisibilityMappings.byVisibility[visibility] ?: VisibilityLevels.fromVisibility(visibility)
        }

        /**
         * The block runs in the caller's context. Only IOException is mapped, and any other
         * exception propagates as thrown.
         */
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
                // Only a StorageIOException reaches this rethrow, since every other IOException is
                // thrown above.
                throw e
            }
        }

        @JvmStatic
        fun callPoolingContainerOnRelease(view: View) {
            // allViews includes the view itself. A holder tag is created on every view that lacks
            // one, even if no listener exists.
            for (child in view.allViews) {
                // The holder lives in a view tag under a fixed resource id, so later calls on the
                // same view find the same holder.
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

        /**
         * Example: [A, EmptyScope, ChainedScope(B, C)] gives ChainedScope(debugName, [A, B, C]),
         * and [EmptyScope, B] gives B itself. debugName is used only when a new ChainedScope is
         * made.
         */
        @JvmStatic
        fun chainScopes(debugName: String, scopes: List<Scope>): Scope {
            val flattened = CompactList<Scope>()
            // EmptyScope entries are dropped, and a ChainedScope is flattened by one level. The
            // order of the remaining scopes is kept.
            for (scope in scopes) {
                if (scope != EmptyScope.INSTANCE) {
                    if (scope is ChainedScope) {
                        // Only one level is unpacked, so a chained scope nested inside another's
                        // scopes stays a single entry.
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
            // lateinit lets version, which is read inside use, appear in the exception message
            // after the stream is closed.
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
                    // Parsing continues on the same stream, right after the version header.
                    val input = j_2(stream)
                    val message: ProtoMessage = PackageFragmentProto.PARSER.parsePartial(input, registry)
                    // An InvalidProtoException from the check after parsing is given the partly
                    // parsed message before it is rethrown.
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
                    // null stands for an unsupported version. It is turned into the exception
                    // below only after use has closed the stream.
                    null
                }
            }
            if (proto == null) {
                throw UnsupportedOperationException(
                    "Kotlin built-in definition format version is not supported: expected $expected, actual $version. Please update Kotlin"
                )
            }
            // The fragment keeps the version read from the stream, not the expected one.
            return BuiltinsFragment(fqName, storage, module, proto, version)
        }

        /**
         * Example: PROTECTED maps to PROTECTED, while null or any value not listed maps to
         * PRIVATE.
         */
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
            // The work is done by usePrepared with StatementAction(13); this function adds no
            // error handling of its own.
            connection.usePrepared(sql, StatementAction(13))
        }

        @JvmStatic
        fun toSignatureKey(signature: MemberSignatureBase): SignatureKey = when (signature) {
            is MethodSignature -> SignatureKey(signature.name + signature.desc)
            is FieldSignature -> SignatureKey(signature.name + "#" + signature.desc)
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Example: on a non-compatibility database, a call inside a transaction whose element
         * carries dispatcher D gets the scope's context plus D. Without such an element, it gets
         * the scope's context alone.
         */
        @JvmStatic
        suspend fun transactionCoroutineContext(db: SqlDatabase, inTransaction: Boolean): CoroutineContext {
            // Inside a transaction, the dispatcherContext of the enclosing TransactionElement is
            // added on top of the database scope's context.
            val dispatcherContext = coroutineContext[TransactionElement.Key]?.dispatcherContext
            if (db.inCompatibilityMode()) {
                if (dispatcherContext != null) {
                    // An enclosing dispatcher takes precedence over inTransaction, so nested calls
                    // reuse it.
                    return db.coroutineScope.coroutineContext + dispatcherContext
                }
                // In compatibility mode without an enclosing dispatcher, a transaction runs on
                // db.transactionContext.
                if (inTransaction) {
                    return db.transactionContext
                }
                return db.coroutineScope.coroutineContext
            }
            // Outside compatibility mode, inTransaction is not consulted.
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
            // The property is not read, and invoke runs on every read; any caching is up to the
            // LazyValue.
            return value.invoke()
        }

        @JvmStatic
        fun isSpecialBuiltinMember(descriptor: CallableMember): Boolean {
            // Example: a member whose name is listed, whose fq name is listed, and which has no
            // parameters returns true at once. A listed name with one parameter returns true only
            // if the member is built in and some member it overrides passes this same test.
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
                // A built-in member that overrides nothing fails here, which ends the recursion at
                // the top of its hierarchy.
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
}
