@file:Suppress("UNCHECKED_CAST")

package app.dispatch

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.view.ActionMode
import android.view.Choreographer
import android.view.Menu
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import appcompat.AnimatorCompatListener
import appcompat.FragmentHost
import capture.CapturedConstructor
import capture.LegacyCapturedType
import collection.SimpleMap
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import common.CompatActionMode
import common.TypeParameterMarker
import compat.CallbackHandler
import compat.ChildJobGroup
import coroutines.CoroutineChecks
import emoji.CallbackTask
import emoji.EmojiCallback
import emoji.EmojiGlyph
import emoji.EmojiSpannable
import emoji.GlyphSpan
import emoji.StatusTask
import emojiwidget.EmojiWatcher
import emojiwidget.WatcherEditableFactory
import encoding.StreamCopier
import errors.Errors
import errortypes.ErrorKind
import errortypes.ErrorTypes
import flow.AbortingCollector
import flow.FlowSource
import flow.FlowTransform
import flow.ValueCollector
import flowinternal.CheckedCollector
import flowinternal.FlowAbortedException
import flowops.GatedCollector
import fonts.FontResult
import androidx.fragment.app.Fragment
import fragment.FragmentManager
import graphics.EdgeInsets
import http.ApiResponse
import http.CallUtils
import http.CallbackExecutor
import http.DelayedLoadAction
import errors.ErrorReporter
import http.ExecutorCall
import http.RequestCall
import http.ResponseAdapter
import java.io.CharConversionException
import java.io.FileNotFoundException
import java.lang.reflect.Type
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext
import menu.CompatMenu
import menu.MenuWrapper
import names.NameEntry
import names.TypeParameterNames
import names.TypeParameterTable
import naming.NameTable
import network.RawResponse
import protowire.ExtensibleMessage
import protowire.FieldKey
import protowire.FieldMessage
import protowire.FieldSet
import protowire.FieldType
import protowire.FieldWriter
import raw.RawFlexibleType
import runtime.ClassReflection
import runtime.FlagRef
import tasks.DeferredTask
import text.Messages
import typemodel.ArgumentList
import typemodel.ArgumentListMarker
import typemodel.CapturedTypeMarker
import typemodel.ConstructorMarker
import typemodel.SimpleTypeMarker
import typemodel.TypeMarker
import types.DefinitelyNotNullType
import types.DynamicType
import types.FlexibleType
import types.SimpleType
import types.TypeConstructor
import types.TypeFactory
import types.TypeProjection
import types.UnwrappedType
import typesystem.CaptureStatus
import typesystem.ConstructorEquality
import typesystem.ErrorTypeMarker
import typesystem.TypeCheckerContext
import typesystem.TypeIntersector
import typesystem.TypeSystemHelpers
import variance.VarianceMapper
import viewcompat.AnimatorCompatHelper
import widgets.ItemBinding

/**
 * Library copy, kept out of the build (tools/left-out.txt): the library internals the decompiled
 * code merged into app.dispatch.DispatchHolder, emoji2's EditText watcher and span callback,
 * kotlin-reflect's name table and type checker context, Retrofit's call adapter and callbacks,
 * Tink's shared-preferences keyset reader, protobuf's extension writer, appcompat's action mode,
 * fragment's lifecycle callbacks dispatcher, flow operators and more. All those libraries are in
 * the build; the app's own part (the two-value holder and its binding constructors) stays in
 * DispatchHolder.kt.
 */
// kind values dispatch to the conflated behavior of the merged functions.
class DispatchHolderLibraryCopy : EmojiCallback, NameTable, TypeCheckerContext, ResponseAdapter, ErrorReporter, FlowSource {
    /**
     * kind decides what primary and secondary hold. Each method casts them to the types its own
     * constructor stored, so calling a method meant for another kind throws ClassCastException.
     */
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(editText: EditText) {
        this.kind = 11
        this.primary = editText
        val watcher = EmojiWatcher(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        // The outer test skips the lock once the factory exists. The inner test, under the lock,
        // stops two threads that both saw null from creating two factories.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Passing false looks the class up without running its static initializer.
                        // If the lookup throws, watcherClass stays unset and the factory is still
                        // published.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // Every EditText gets the one shared factory instance, installed after the watcher was
        // added.
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Unlike the (kind, a, b) constructor, a is stored in secondary and b in primary. The holder
     * flag only selects this overload.
     */
    constructor(a: Any?, b: Any?, kind: Int, holder: Boolean) {
        this.kind = kind
        this.secondary = a
        this.primary = b
    }

    constructor(names: TypeParameterNames, table: TypeParameterTable) {
        this.kind = 9
        this.primary = names
        this.secondary = table
    }

    constructor(substitutions: HashMap<*, *>?, equality: ConstructorEquality) {
        this.kind = 18
        this.primary = substitutions
        this.secondary = equality
    }

    constructor(compute: (Any?) -> Any?) {
        this.kind = 7
        this.primary = compute
        // The map is paired with the compute function. ConcurrentHashMap rejects null keys and
        // values.
        this.secondary = ConcurrentHashMap<Any, Any>()
    }

    constructor(manager: FragmentManager) {
        this.kind = 14
        this.primary = manager
        // CopyOnWriteArrayList iterators work on a snapshot, so callbacks can be added or removed
        // while a dispatch is iterating.
        this.secondary = CopyOnWriteArrayList<Any?>()
    }


    constructor(kind: Int, context: Context, prefKey: String) {
        this.kind = kind
        // Kind 29 keeps an Editor for writing, and every other kind keeps the SharedPreferences
        // for reading. Both go through the application context rather than the caller's, and mode
        // 0 is Context.MODE_PRIVATE.
        when (kind) {
            29 -> {
                this.secondary = prefKey
                this.primary = context.applicationContext.getSharedPreferences("example_saved_login", 0).edit()
            }
            else -> {
                this.secondary = prefKey
                this.primary = context.applicationContext.getSharedPreferences("example_saved_login", 0)
            }
        }
    }

    constructor(upstream: FlowSource, predicate: suspend (Any?) -> Boolean) {
        this.kind = 24
        this.primary = upstream
        this.secondary = predicate
    }

    constructor(animation: Animation) {
        this.kind = 13
        this.primary = animation
        this.secondary = null
    }

    constructor(animator: Animator) {
        this.kind = 13
        this.primary = null
        // primary stays null here, which tells this form apart from the Animation one. The
        // animator runs through an AnimatorSet.
        val set = AnimatorSet()
        this.secondary = set
        set.play(animator)
    }

    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        this.kind = 12
        val size = colors.size
        this.primary = IntArray(size)
        this.secondary = FloatArray(size)
        // colors and positions are paired by index. positions needs at least colors.size elements,
        // and each element must be an Int or a Float, or the casts throw.
        for (i in 0 until size) {
            (this.primary as IntArray)[i] = colors[i] as Int
            (this.secondary as FloatArray)[i] = positions[i] as Float
        }
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.kind = 27
        this.primary = EdgeInsets.fromPlatform(bounds.lowerBound)
        this.secondary = EdgeInsets.fromPlatform(bounds.upperBound)
    }

    constructor(first: Int, second: Int) {
        this.kind = 12
        // Two colors get stops at 0 and 1.
        this.primary = intArrayOf(first, second)
        this.secondary = floatArrayOf(0.0f, 1.0f)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 10 leaves both fields null and kind 17 holds two Rects. Every other kind captures
        // the calling thread's Choreographer and Looper, so it must be built on a thread with a
        // Looper; Choreographer.getInstance throws otherwise.
        when (kind) {
            10 -> {
            }
            17 -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
            else -> {
                this.primary = Choreographer.getInstance()
                this.secondary = Looper.myLooper()
            }
        }
    }

    constructor(first: Int, second: Int, third: Int) {
        this.kind = 12
        this.primary = intArrayOf(first, second, third)
        // Three colors are spaced evenly at 0, 0.5 and 1.
        this.secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(owner: DispatchOwner) {
        this.kind = 0
        this.secondary = owner
    }

    constructor(message: ExtensibleMessage) {
        this.kind = 15
        val extensions = message.extensions
        val iterator = (extensions.fields.entries as androidx.datastore.preferences.protobuf.a1_2).iterator()
        this.primary = iterator
        // Loads the first entry into secondary so writeFieldsTo can compare it before advancing.
        // With no extensions it stays null and writeFieldsTo writes nothing.
        if (iterator.hasNext()) {
            this.secondary = iterator.next() as Map.Entry<*, *>
        }
    }

    fun dispatchOnConfigChange(parent: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager
        val lc = local.host.activity

        val parentFragment = local.parent
        parentFragment?.let {
            // The parent manager's dispatcher is notified first, always with recursive set to
            // true, whatever this call received. Every dispatchOn method below follows the same
            // order.
            it.fragmentManager.dispatcher.dispatchOnConfigChange(parent, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnLowMemory(parent: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnLowMemory(parent, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnRestore(parent: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnRestore(parent, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnLayout(parent: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnLayout(parent, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnAttach(context: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnAttach(context, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnCreate(context: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager
        val host = local.host
        val lc = host.activity

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnCreate(context, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnStart(context: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnStart(context, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnResume(context: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnResume(context, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnViewCreated(context: Fragment, viewState: View, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnViewCreated(context, viewState, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnPause(context: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnPause(context, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnDestroyView(context: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnDestroyView(context, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnDetach(context: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnDetach(context, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnSaveState(context: Fragment, outState: Bundle?, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnSaveState(context, outState, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun dispatchOnStop(context: Fragment, recursive: Boolean) {
        val local = this.primary as FragmentManager

        val parentFragment = local.parent
        parentFragment?.let {
            it.fragmentManager.dispatcher.dispatchOnStop(context, true)
        }

        val callbacks = this.secondary as CopyOnWriteArrayList<*>
        val iterator = callbacks.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            Errors.fail()
        }
    }

    fun finishActionMode(mode: CompatActionMode) {
        val wrapper = this.primary as ChildJobGroup
        val callback = wrapper.callback as ActionMode.Callback
        // The client callback is told first, with the mode wrapped the same way prepareActionMode
        // wraps it.
        callback.onDestroyActionMode(wrapper.wrapMode(mode))

        val host = this.secondary as FragmentHost
        if (host.actionModePopup != null) {
            // Removing the pending show runnable keeps the popup from appearing after the mode has
            // ended.
            host.window.decorView.removeCallbacks(host.showPopupRunnable)
        }
        if (host.actionModeView != null) {
            val previous = host.fadeAnimator
            // A running fade is cancelled before the fade-out starts, so only one animator drives
            // the view's alpha.
            previous?.cancel()
            val animator = AnimatorCompatHelper.alpha(host.actionModeView)
            animator.alpha(0f)
            host.fadeAnimator = animator
            animator.setListener(AnimatorCompatListener(2, this))
        }
        // actionMode is cleared before insets are reapplied and state is refreshed, so both see
        // the mode as gone.
        host.actionMode = null
        val wic = host.contentRoot
        val viewAnimators = AnimatorCompatHelper.viewAnimators
        wic.requestApplyInsets()
        host.refreshState()
    }

    fun prepareActionMode(mode: CompatActionMode, menu: Menu): Boolean {
        val parent = this.secondary as FragmentHost
        val wic = parent.contentRoot
        val viewAnimators = AnimatorCompatHelper.viewAnimators
        wic.requestApplyInsets()
        val wrapper = this.primary as ChildJobGroup
        val callback = wrapper.callback as ActionMode.Callback
        val am = wrapper.wrapMode(mode)
        val menus = wrapper.menus as SimpleMap<Menu, Menu>
        // Each platform Menu is wrapped once and the wrapper is cached, so repeated prepares hand
        // the callback the same wrapper object.
        var wrappedMenu: Menu? = menus.get(menu)
        if (wrappedMenu == null) {
            val context = wrapper.context as Context
            // menu must be a CompatMenu, or the cast throws.
            wrappedMenu = MenuWrapper(context, menu as CompatMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(am, wrappedMenu)
    }

    fun onFontRetrieved(result: FontResult) {
        val finish = secondary as CallbackExecutor
        val future = primary as CallbackHandler
        val status = result.status
        // Status 0 delivers the typeface, and any other status is forwarded as is. Both go through
        // the executor rather than calling the handler directly.
        if (status == 0) {
            val typeface = result.typeface
            finish.execute(DeferredTask(8, future, typeface))
            return
        }
        finish.execute(StatusTask(status, 2, future))
    }

    // Reads the hex-encoded keyset stored under the preference key.
    @Throws(CharConversionException::class, FileNotFoundException::class)
    fun readKeysetFromPrefs(): ByteArray {
        // Needs a holder from the preferences constructor with a kind other than 29. Kind 29
        // stores an Editor in primary and the cast below would fail.
        val prefKey = this.secondary as String
        try {
            val hex = (this.primary as SharedPreferences).getString(prefKey, null)
            // A missing key is reported as FileNotFoundException, kept distinct from a value that
            // is present but unusable.
            if (hex == null) {
                throw FileNotFoundException(
                    "can't read keyset; the pref value $prefKey does not exist"
                )
            }
            return StreamCopier.decodeHex(hex)
        } catch (e: ClassCastException) {
            throw CharConversionException(
                androidx.datastore.preferences.protobuf.c_2.p(
                    "can't read keyset; the pref value ", prefKey, " is not a valid hex string"
                )
            )
        } catch (e: IllegalArgumentException) {
            throw CharConversionException(
                androidx.datastore.preferences.protobuf.c_2.p(
                    "can't read keyset; the pref value ", prefKey, " is not a valid hex string"
                )
            )
        }
    }

    // Writes the pending extension fields whose numbers are below fieldNumber,
    // advancing the iterator past each one.
    fun writeFieldsTo(fieldNumber: Int, output: FieldWriter) {
        val iter = this.primary as Iterator<*>
        while (true) {
            // secondary holds the next unwritten entry, or null once the iterator is exhausted.
            // The entry that stops the loop stays in secondary for the next call. Example: with
            // pending field numbers 3, 7 and 12 and fieldNumber 10, this writes 3 and 7 and leaves
            // 12 in secondary.
            val entry = this.secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as FieldKey).number >= fieldNumber) {
                return
            }
            val key = (this.secondary as Map.Entry<*, *>).key as FieldKey
            val value = (this.secondary as Map.Entry<*, *>).value
            val defaultSet = FieldSet.emptySet
            val type = key.fieldType
            val number = key.number
            // Each element of a repeated extension gets its own tag, so elements are not packed
            // together.
            if (key.isRepeated) {
                for (element in value as List<*>) {
                    if (type == FieldType.GROUP) {
                        val message = element as FieldMessage
                        // Wire type 3 opens a group and wire type 4 closes it under the same field
                        // number, with the message body written in between.
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, type.wireType)
                    FieldSet.writeElement(output, type, element)
                }
            } else if (type == FieldType.GROUP) {
                val message = value as FieldMessage
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, type.wireType)
                FieldSet.writeElement(output, type, value)
            }
            // Advance before looping so the next pass checks the new entry against fieldNumber.
            if (iter.hasNext()) {
                this.secondary = iter.next() as Map.Entry<*, *>
                continue
            }
            this.secondary = null
        }
    }

    override fun toString(): String {
        // Only kind 27 holds the two EdgeInsets. Other kinds use the default Object.toString.
        if (kind != 27) return super.toString()
        return "Bounds{lower=" + (primary as EdgeInsets) + " upper=" + (secondary as EdgeInsets) + "}"
    }

    // Parses the raw response and hands the result, or the failure, to the callback.
    fun handleResult(reply: RawResponse) {
        val dl = this.secondary as DelayedLoadAction
        val response: ApiResponse
        try {
            // A parse failure goes to reportError and onResponse is not called. Each catch gives
            // CallUtils.throwIfFatal the first look at the Throwable.
            response = dl.parseResponse(reply)
        } catch (e: Throwable) {
            CallUtils.throwIfFatal(e)
            reportError(e)
            return
        }
        try {
            val api = this.primary as ErrorReporter
            api.onResponse(dl, response)
        } catch (e: Throwable) {
            // An exception from onResponse is printed, not passed to onFailure, so one response
            // never reaches both callbacks here.
            CallUtils.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    fun reportError(err: Throwable) {
        try {
            val api = this.primary as ErrorReporter
            val action = this.secondary as DelayedLoadAction
            api.onFailure(action, err)
        } catch (e: Throwable) {
            CallUtils.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    // Walks the qualified-name chain up to its root, collecting package and class segments.
    fun decodeTypeParts(chain: Int): Triple<LinkedList<String?>, LinkedList<String?>, Boolean> {
        val packages = LinkedList<String?>()
        val classes = LinkedList<String?>()
        var isLocal = false
        var h: Int = chain
        // -1 marks the root. Each step moves to the parent, and addFirst puts segments root-first.
        // Example: Inner under class Outer under package b under package a yields packages [a, b]
        // and classes [Outer, Inner].
        while (h != -1) {
            val entry = (this.secondary as TypeParameterTable).entries.get(h) as NameEntry
            val p5 = this.primary as TypeParameterNames
            val name = p5.strings.get(entry.shortNameIndex) as String?
            val entryKind = entry.kind
            when (entryKind.ordinal) {
                0 -> classes.addFirst(name)
                1 -> packages.addFirst(name)
                // Ordinal 2 counts as a class segment and also marks the name as local. Other
                // ordinals add nothing, but the walk still moves to the parent.
                2 -> {
                    classes.addFirst(name)
                    isLocal = true
                }
            }
            h = entry.parentIndex
        }
        return Triple(packages, classes, isLocal)
    }

    override fun getQualifiedName(chain: Int): String {
        val triple = decodeTypeParts(chain)
        val elements = triple.first
        val className = triple.second.joinToString(".")
        // Packages are joined with / and classes with . so the example above becomes
        // a/b/Outer.Inner. With no package segments only the class part is returned.
        return if (elements.isEmpty()) {
            className
        } else {
            val prefix = elements.joinToString("/")
            "$prefix/$className"
        }
    }

    override fun isLocalClassName(index: Int): Boolean {
        return decodeTypeParts(index).third
    }

    override fun getString(index: Int): String {
        return (primary as TypeParameterNames).strings.get(index) as String
    }

    override fun handleEmoji(text: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        // Glyphs with bit 4 set in flags get no span, and the method still returns true.
        if ((glyph.flags and 4) > 0) {
            return true
        }
        // The spannable is created on the first emoji only. Text that is not Spannable is copied
        // into a SpannableString, so the caller's text is not modified.
        if ((primary as EmojiSpannable?) == null) {
            primary = EmojiSpannable(if (text is Spannable) text else SpannableString(text))
        }
        // secondary must be non-null here; !! throws NullPointerException otherwise.
        secondary!!
        val span = GlyphSpan(glyph)
        (primary as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    override fun getResult(): Any? {
        // Null when no emoji received a span.
        return primary as EmojiSpannable?
    }

    override fun responseType(): Type {
        return primary as Type
    }

    override fun adapt(call: DelayedLoadAction): Any {
        val executor = this.secondary as Executor?
        if (executor == null) {
            return call
        }
        return ExecutorCall(executor, call)
    }

    override fun onResponse(call: RequestCall, response: ApiResponse) {
        val executor = (secondary as ExecutorCall).callbackExecutor
        val callback = primary as ErrorReporter
        // The callback is posted to the call's callbackExecutor instead of being invoked here.
        executor.execute(CallbackTask(this, callback, response, 2))
    }

    override fun onFailure(call: RequestCall, t: Throwable) {
        val executor = (secondary as ExecutorCall).callbackExecutor
        val callback = primary as ErrorReporter
        executor.execute(CallbackTask(this, callback, t, 3))
    }

    override suspend fun collect(collector: ValueCollector) {
        when (kind) {
            // runs the start action on a checked collector, then collects the upstream
            23 -> {
                val safeCollector = CheckedCollector(collector, coroutineContext)
                try {
                    (primary as suspend (CheckedCollector) -> Unit)(safeCollector)
                } finally {
                    // Released in finally, so this runs even when the start action throws. The
                    // upstream is then collected with the caller's collector, not the checked one.
                    safeCollector.releaseIntercepted()
                }
                (secondary as FlowSource).collect(collector)
            }
            24 -> {
                // Each collect call gets its own FlagRef, so no state is shared between
                // collections.
                val flag = FlagRef()
                (primary as FlowSource).collect(
                    GatedCollector(flag, collector, secondary as suspend (Any?) -> Boolean)
                )
            }
            else -> {
                val upstream = primary as DispatchHolder
                // A fresh owner per collect call lets the catch below tell this collector's abort
                // apart from one thrown by a nested or outer collector.
                val owner = AbortingCollector(1, secondary as FlowTransform, collector)
                try {
                    upstream.collect(owner)
                } catch (e: FlowAbortedException) {
                    // only the abort raised by this collector ends collection quietly
                    if (e.owner !== owner) {
                        throw e
                    }
                    // After a quiet abort, a cancelled coroutine still has its cancellation thrown
                    // here instead of returning normally.
                    CoroutineChecks.ensureActive(coroutineContext)
                }
            }
        }
    }

    override fun getArgument(type: TypeMarker, index: Int): TypeProjection {
        return TypeSystemHelpers.getArgument(type, index)
    }

    override fun typeConstructor(type: SimpleTypeMarker): TypeConstructor {
        return TypeSystemHelpers.typeConstructor(type)
    }

    override fun supertypes(constructor: ConstructorMarker): Collection<*> {
        return TypeSystemHelpers.supertypes(constructor)
    }

    override fun argumentAt(list: ArgumentListMarker, index: Int): TypeProjection? {
        if (list is SimpleTypeMarker) {
            return TypeSystemHelpers.getArgument(list as TypeMarker, index)
        }
        if (list is ArgumentList) {
            return list[index] as TypeProjection
        }
        // Anything other than a SimpleTypeMarker or an ArgumentList goes to Messages.fail with its
        // class. The null return is reached only if that call returns.
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        val type = list.javaClass
        Messages.fail(builder, ", ", ClassReflection.factory.classOf(type))
        return null
    }

    override fun isClassTypeConstructor(constructor: ConstructorMarker): Boolean {
        return TypeSystemHelpers.isClassTypeConstructor(constructor)
    }

    override fun makeDefinitelyNotNullOrNotNull(type: TypeMarker): TypeMarker {
        return TypeSystemHelpers.makeDefinitelyNotNullOrNotNull(this, type)
    }

    override fun withNullability(type: SimpleTypeMarker, nullable: Boolean): SimpleType {
        return TypeSystemHelpers.withNullability(type, nullable)
    }

    override fun isNothing(type: SimpleTypeMarker): Boolean {
        return TypeSystemHelpers.isNothingConstructor(TypeSystemHelpers.typeConstructor(type))
    }

    override fun unwrap(type: TypeMarker): UnwrappedType {
        return TypeSystemHelpers.unwrap(type)
    }

    override fun asSimpleType(type: TypeMarker): SimpleType? {
        return TypeSystemHelpers.asSimpleType(type)
    }

    override fun isStarProjection(argument: TypeProjection): Boolean {
        return TypeSystemHelpers.isStarProjection(argument)
    }

    override fun argumentsCount(type: TypeMarker): Int {
        return TypeSystemHelpers.argumentsCount(type)
    }

    override fun isCapturedType(type: SimpleTypeMarker): Boolean {
        val simple = TypeSystemHelpers.asSimpleType(type)
        return (if (simple != null) TypeSystemHelpers.asCapturedType(this, simple) else null) != null
    }

    override fun isDenotable(constructor: ConstructorMarker): Boolean {
        return TypeSystemHelpers.isDenotable(constructor)
    }

    override fun getVariance(typeParameter: TypeParameterMarker): Int {
        val code = typeParameter.varianceCode()
        // Code 0 throws NullPointerException, and every other code is mapped by VarianceMapper.
        if (code == 0) {
            throw NullPointerException()
        }
        return VarianceMapper.fromCode(code)
    }

    override fun originalType(type: SimpleTypeMarker): SimpleType {
        return TypeSystemHelpers.originalType(type)
    }

    override fun isLegacyCapturedType(type: CapturedTypeMarker): Boolean {
        return type is LegacyCapturedType
    }

    override fun originalIfDefinitelyNotNull(type: SimpleTypeMarker): SimpleTypeMarker {
        val notNull = TypeSystemHelpers.asDefinitelyNotNullType(type)
        // A definitely-not-null type is unwrapped to its original. Any other type, or one with no
        // original, is returned unchanged.
        if (notNull != null) {
            val original = notNull.original
            if (original != null) {
                return original
            }
        }
        return type
    }

    override fun isFinalClassConstructor(constructor: ConstructorMarker): Boolean {
        return TypeSystemHelpers.isFinalClassConstructor(constructor)
    }

    override fun validateConstructor(type: SimpleTypeMarker, constructor: ConstructorMarker) {
    }

    override fun checkFlexible(type: TypeMarker) {
        TypeSystemHelpers.asFlexibleType(type)
    }

    override fun isIntegerLiteralConstructor(constructor: ConstructorMarker): Boolean {
        return TypeSystemHelpers.isIntegerLiteralConstructor(constructor)
    }

    override fun asDefinitelyNotNullType(type: SimpleTypeMarker): DefinitelyNotNullType? {
        return TypeSystemHelpers.asDefinitelyNotNullType(type)
    }

    override fun asArgumentList(type: SimpleTypeMarker): ArgumentListMarker {
        return TypeSystemHelpers.asArgumentList(type)
    }

    override fun getArgumentOrNull(type: SimpleTypeMarker, index: Int): TypeProjection? {
        // Out-of-range indexes give null instead of throwing. Example: with 2 arguments, index 2
        // or -1 returns null.
        if (index >= 0 && index < TypeSystemHelpers.argumentsCount(type)) {
            return TypeSystemHelpers.getArgument(type, index)
        }
        return null
    }

    override fun isStubType(type: SimpleTypeMarker): Boolean {
        return TypeSystemHelpers.isStubType(type)
    }

    override fun getArgumentType(argument: TypeProjection): UnwrappedType {
        return TypeSystemHelpers.getArgumentType(argument)
    }

    override fun captureStatus(type: CapturedTypeMarker): CaptureStatus {
        return TypeSystemHelpers.captureStatus(type)
    }

    override fun getProjection(constructor: CapturedConstructor): TypeProjection {
        return TypeSystemHelpers.getProjection(constructor)
    }

    override fun asErrorType(type: SimpleTypeMarker): ErrorTypeMarker? {
        return TypeSystemHelpers.asErrorType(this, type)
    }

    override fun isNullableType(type: SimpleTypeMarker): Boolean {
        return TypeSystemHelpers.isNullableType(type)
    }

    override fun lowerTypeConstructor(type: TypeMarker): TypeConstructor {
        val simple = TypeSystemHelpers.asSimpleType(type)
        // For a non-simple type, the constructor comes from its lower bound.
        return TypeSystemHelpers.typeConstructor(simple ?: lowerBoundIfFlexible(type))
    }

    override fun hasFlexibleNullability(type: UnwrappedType): Boolean {
        // True when the bounds disagree, for example a non-null lower bound with a nullable upper
        // bound.
        return TypeSystemHelpers.isNullableType(lowerBoundIfFlexible(type)) !=
            TypeSystemHelpers.isNullableType(upperBoundIfFlexible(type))
    }

    override fun areEqualTypeConstructors(first: ConstructorMarker, second: ConstructorMarker): Boolean {
        // Checks run in order: structural equality, then the supplied ConstructorEquality, then
        // the substitution map in either direction. Example: with substitutions {A to B},
        // comparing A with B or B with A returns true through the map. An argument that is not a
        // TypeConstructor goes to Errors.illegalArgument.
        if (first is TypeConstructor) {
            if (second is TypeConstructor) {
                if (!TypeSystemHelpers.constructorsEqual(first, second)) {
                    val substitutions = this.primary as Map<Any?, Any?>?
                    if (!(secondary as ConstructorEquality).areEqual(first, second)) {
                        // A null map disables the substitution check, so only the first two tests
                        // can succeed.
                        if (substitutions != null) {
                            val mappedFirst = substitutions[first] as TypeConstructor?
                            val mappedSecond = substitutions[second] as TypeConstructor?
                            if (mappedFirst != null && mappedFirst == second ||
                                mappedSecond != null && mappedSecond == first
                            ) {
                                return true
                            }
                        }
                        return false
                    }
                }
                return true
            }
            Errors.illegalArgument("Failed requirement.")
        } else {
            Errors.illegalArgument("Failed requirement.")
        }
        return false
    }

    override fun lowerBound(type: FlexibleType): SimpleType {
        return TypeSystemHelpers.lowerBound(type)
    }

    override fun upperBoundIfFlexible(type: TypeMarker): SimpleType {
        val flexible = TypeSystemHelpers.asFlexibleType(type)
        if (flexible != null) {
            val bound = TypeSystemHelpers.upperBound(flexible)
            if (bound != null) {
                return bound
            }
        }
        // A type that is neither flexible nor simple makes !! throw.
        val simple = TypeSystemHelpers.asSimpleType(type)
        return simple!!
    }

    override fun upperBound(type: FlexibleType): SimpleType {
        return TypeSystemHelpers.upperBound(type)
    }

    override fun asDynamicType(type: TypeMarker): DynamicType? {
        return TypeSystemHelpers.asDynamicType(type)
    }

    override fun isClassType(type: SimpleTypeMarker): Boolean {
        return TypeSystemHelpers.isClassTypeConstructor(TypeSystemHelpers.typeConstructor(type))
    }

    override fun isDefinitelyNotNullType(type: TypeMarker): Boolean {
        val simple = TypeSystemHelpers.asSimpleType(type)
        return (if (simple != null) TypeSystemHelpers.asDefinitelyNotNullType(simple) else null) != null
    }

    override fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker? {
        return TypeSystemHelpers.asCapturedType(this, type)
    }

    override fun parametersCount(constructor: ConstructorMarker): Int {
        return TypeSystemHelpers.parametersCount(constructor)
    }

    override fun checkSimple(type: SimpleTypeMarker) {
        TypeSystemHelpers.checkSimple(type)
    }

    override fun identicalArguments(first: SimpleTypeMarker, second: SimpleTypeMarker): Boolean {
        return TypeSystemHelpers.identicalArguments(first, second)
    }

    override fun hasRecursiveBounds(typeParameter: TypeParameterMarker, selfConstructor: ConstructorMarker): Boolean {
        return TypeSystemHelpers.hasRecursiveBounds(typeParameter, selfConstructor)
    }

    override fun correspondingSupertypes(type: SimpleTypeMarker): Set<*> {
        return TypeSystemHelpers.correspondingSupertypes(this, type)
    }

    override fun getParameter(constructor: ConstructorMarker, index: Int): TypeParameterMarker {
        return TypeSystemHelpers.getParameter(constructor, index)
    }

    override fun argumentListSize(list: ArgumentListMarker): Int {
        if (list is SimpleTypeMarker) {
            return TypeSystemHelpers.argumentsCount(list as TypeMarker)
        }
        if (list is ArgumentList) {
            return list.size
        }
        // Same rule as argumentAt. The 0 is returned only if Messages.fail returns.
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        val type = list.javaClass
        Messages.fail(builder, ", ", ClassReflection.factory.classOf(type))
        return 0
    }

    override fun isProjectionNotNull(type: CapturedTypeMarker): Boolean {
        return TypeSystemHelpers.isProjectionNotNull(type)
    }

    override fun validateSimple(type: SimpleTypeMarker) {
        TypeSystemHelpers.validateSimple(type)
    }

    override fun isRawType(type: TypeMarker): Boolean {
        return type is RawFlexibleType
    }

    override fun isAnyConstructor(constructor: ConstructorMarker): Boolean {
        return TypeSystemHelpers.isAnyConstructor(constructor)
    }

    override fun isErrorConstructor(constructor: ConstructorMarker): Boolean {
        return TypeSystemHelpers.isErrorConstructor(constructor)
    }

    override fun lowerBoundIfFlexible(type: TypeMarker): SimpleType {
        val flexible = TypeSystemHelpers.asFlexibleType(type)
        if (flexible != null) {
            val bound = TypeSystemHelpers.lowerBound(flexible)
            if (bound != null) {
                return bound
            }
        }
        // A type that is neither flexible nor simple makes !! throw.
        val simple = TypeSystemHelpers.asSimpleType(type)
        return simple!!
    }

    override fun asFlexibleType(type: TypeMarker): FlexibleType? {
        return TypeSystemHelpers.asFlexibleType(type)
    }

    override fun createFlexibleType(lower: SimpleTypeMarker, upper: SimpleTypeMarker): UnwrappedType {
        return TypeSystemHelpers.createFlexibleType(this, lower, upper)
    }

    override fun isFinalNonNullType(type: SimpleTypeMarker): Boolean {
        // Requires both a final class constructor and no nullable mark, so a nullable final class
        // gives false.
        return TypeSystemHelpers.isFinalClassConstructor(lowerTypeConstructor(type)) &&
            !TypeSystemHelpers.isMarkedNullable(type)
    }

    override fun isNothingConstructor(constructor: ConstructorMarker): Boolean {
        return TypeSystemHelpers.isNothingConstructor(constructor)
    }

    override fun argumentIndex(type: CapturedTypeMarker): Int {
        return TypeSystemHelpers.argumentIndex(type)
    }

    override fun original(type: DefinitelyNotNullType): SimpleType {
        return type.original
    }

    override fun projectionKind(argument: TypeProjection): Int {
        return TypeSystemHelpers.projectionKind(argument)
    }

    override fun intersectTypes(list: ArrayList<*>): UnwrappedType? {
        val size = list.size
        // An empty list goes to Errors.illegalState. A single type is returned unchanged without
        // intersecting.
        if (size != 0) {
            if (size != 1) {
                val lowerBounds = ArrayList<SimpleType>(list.size)
                var hasErrorType = false
                var hasFlexibleType = false
                for (w in list as ArrayList<UnwrappedType>) {
                    // Error types are only noted here. The whole list is still scanned, so every
                    // element is also checked for being simple or flexible before the error result
                    // is built.
                    hasErrorType = hasErrorType || TypeFactory.isError(w)
                    val lower: SimpleType
                    if (w is SimpleType) {
                        lower = w
                    } else {
                        if (w !is FlexibleType) {
                            Errors.noBranchMatched()
                            return null
                        }
                        lower = w.lower
                        hasFlexibleType = true
                    }
                    lowerBounds.add(lower)
                }
                if (hasErrorType) {
                    return ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, list.toString())
                }
                val intersector = TypeIntersector.shared
                // With only simple types, the lower bounds are the types themselves and one
                // intersection is enough.
                if (!hasFlexibleType) {
                    return intersector.intersect(lowerBounds)
                }
                // With any flexible member, lower and upper bounds are intersected separately.
                // Example: for a flexible (L..U) and a simple S, the result is
                // flexible(intersect(L, S), intersect(U, S)).
                val upperBounds = ArrayList<SimpleType>(list.size)
                for (w in list) {
                    upperBounds.add(TypeFactory.upperIfFlexible(w))
                }
                return TypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds))
            }
            return list.single() as UnwrappedType
        }
        Errors.illegalState("Expected some types")
        return null
    }

    override fun lowerType(type: CapturedTypeMarker): UnwrappedType {
        return TypeSystemHelpers.lowerType(type)
    }
}
