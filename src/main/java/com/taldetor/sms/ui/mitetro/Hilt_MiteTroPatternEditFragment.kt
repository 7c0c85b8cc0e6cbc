/*
 * Fragment base for the pattern edit screen. It keeps a context wrapper and a component holder,
 * each built at most once, and a lazily resolved PatternViewModel. The wrapper is created on the
 * first attach or the first call to o(), and K clones the layout inflater around a new k_2 built
 * from this fragment. c() builds the g_2 holder under a lock and returns its component. Both
 * attach paths, D with an Activity and E with a Context, cast that component to
 * FilterConfirmListener once, guarded by injected.
 */
package com.taldetor.sms.ui.mitetro

// Hilt's generated fragment base (Hilt_MiteTroPatternEditFragment) and the viewModels() delegate,
// as the decompiler inlined them into MiteTroPatternEditFragment. The fragment is an
// @AndroidEntryPoint like the other screens; this copy stays out of the build (tools/left-out.txt).

import a.a_2
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.a1_2
import b7.c_2
import app.ui.ResultCardBinding
import mitetro.FilterConfirmListener
import app.mitetro.PatternViewModel
import app.fragment.a0_2
import app.ui.listeners.FieldTextWatcher
import owners.OwnerLambda
import producers.FactoryProducerLambda
import producers.ProducerLambda
import z6.g_2
import z6.k_2

class Hilt_MiteTroPatternEditFragment : a0_2(), c_2 {
    /**
     * Set only by initializeComponentContext and returned by o(). D accepts a second attach only
     * when this is null or g_2.b of it is the same activity.
     */
    var viewComponentManager: k_2? = null
    @Volatile var generatedComponentHolder: g_2? = null
    var binding: ResultCardBinding? = null
    var textWatcher: FieldTextWatcher? = null
    /**
     * Taken from o1.e_2.y on the parent context when the wrapper is built. While true, o() keeps
     * returning the wrapper even when the parent context is null.
     */
    var hasParentContext = false
    val componentLock = Any()
    var injected = false
    val viewModelDelegate: a3.g_2
    val variableMap: LinkedHashMap<Any?, Any?>

    init {
        // The view model is resolved lazily through the fragment acting as its owner.
        val fragmentProducer = ProducerLambda(3, this)
        // The owner producer wraps the fragment producer; the lazy below runs it on the first read
        // and keeps the result.
        val ownerProducer = ProducerLambda(4, fragmentProducer)
        // Created without locking, so the owner must be read from a single thread.
        val owner = lazy(LazyThreadSafetyMode.NONE, ownerProducer)
        val viewModelClass = PatternViewModel::class
        // The store and extras producers share one lazy owner, so the owner is computed at most
        // once even though both read it.
        val storeProducer = OwnerLambda(owner, 18)
        val extrasProducer = OwnerLambda(owner, 19)
        // Unlike the store and extras producers, the factory producer receives this fragment as
        // well as the owner.
        val factoryProducer = FactoryProducerLambda(2, this, owner)
        viewModelDelegate = a3.g_2(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        variableMap = LinkedHashMap()
    }

    val viewModel: PatternViewModel
        get() {
            // The cast matches the class handed to the delegate, PatternViewModel::class.
            return viewModelDelegate.value as PatternViewModel
        }

    override fun o(): Context? {
        // Without a parent context and without a recorded earlier one, there is no context to
        // wrap.
        if (super.o() == null && !hasParentContext) {
            return null
        }
        initializeComponentContext()
        return viewComponentManager
    }

    override fun e(): a1_2 {
        // The default that super.e() returns is passed through n8.a_2.x together with this
        // fragment, and the result replaces it.
        return n8.a_2.x(this, super.e())
    }

    override fun D(activity: Activity) {
        I = true
        val d0 = this.viewComponentManager
        // A second attach is allowed only with the same activity that the existing context wrapper
        // was built from.
        a_2.g(d0 == null || g_2.b(d0) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        // Builds the wrapper here only if E or o() has not already built it.
        initializeComponentContext()
        // The injected flag makes the injector cast run once, whichever attach callback arrives
        // first.
        if (!this.injected) {
            this.injected = true
            // The cast checks that the component provides this fragment's injector.
            (this.c() as FilterConfirmListener)
        }
    }

    override fun E(context: Context) {
        // super.E runs first, then the wrapper and the one-time cast, in the same order as in D.
        super.E(context)
        initializeComponentContext()
        if (!this.injected) {
            this.injected = true
            (this.c() as FilterConfirmListener)
        }
    }


    override fun K(bundle: Bundle?): LayoutInflater {
        val onGetLayoutInflater = super.K(bundle)
        // The inflater is cloned with the wrapped context, so views are inflated against this
        // fragment's component context.
        return onGetLayoutInflater.cloneInContext(k_2(onGetLayoutInflater, this))
    }

    /**
     * Double-checked locking on the volatile holder, so only one component holder is ever created
     * even if several threads call this at once.
     */
    override fun c(): Any? {
        if (this.generatedComponentHolder == null) {
            synchronized(this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = g_2(this)
                }
            }
        }
        // Only the holder is cached here; each call asks it for the component again.
        return this.generatedComponentHolder!!.c()
    }

    fun initializeComponentContext() {
        if (this.viewComponentManager == null) {
            // Runs only once. hasParentContext is taken from the same parent context the wrapper
            // was built on.
            this.viewComponentManager = k_2(super.o(), this)
            this.hasParentContext = o1.e_2.y(super.o())
        }
    }

}
