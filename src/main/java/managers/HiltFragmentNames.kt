/*
 * Aliases Hilt's fragment component types and offers two factory functions that delegate to
 * FragmentComponentManager.createContextWrapper, one taking a base Context and one a
 * LayoutInflater.
 */
package managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Hilt's fragment component holder, under the name the sign-in fragments use. */
typealias ComponentManager = FragmentComponentManager

/** Hilt's fragment context wrapper (FragmentComponentManager.createContextWrapper), under the name the sign-in fragments use. */
typealias HiltContextWrapper = ContextWrapper

/**
 * The alias names plain ContextWrapper, so a call with these arguments resolves to this function
 * rather than a constructor, and it returns Hilt's wrapper.
 */
fun HiltContextWrapper(base: Context?, fragment: Fragment): ContextWrapper = FragmentComponentManager.createContextWrapper(base, fragment)

fun HiltContextWrapper(inflater: LayoutInflater, fragment: Fragment): ContextWrapper = FragmentComponentManager.createContextWrapper(inflater, fragment)
