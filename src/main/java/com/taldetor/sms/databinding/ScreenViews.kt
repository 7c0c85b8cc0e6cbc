/*
 * Two helpers for screen bindings built by hand. inflateScreen inflates a layout without a parent
 * and adds it only when asked. requireChild looks a child up by id and fails with the id's
 * resource name when it is absent.
 */
package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

/** Inflates a screen's layout the way generated view bindings do: added to parent only when asked. */
internal fun inflateScreen(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View {
    val view = inflater.inflate(layout, parent, false)
    // Asking to attach with a null parent throws here through the non-null assertion, so callers
    // that attach must pass a parent.
    if (attachToParent) parent!!.addView(view)
    return view
}

/** The required child with this id; a missing one is named in the error, as generated bindings do. */
internal fun <T : View> View.requireChild(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
