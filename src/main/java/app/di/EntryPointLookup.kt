/*
 * Fetches a Hilt entry point from the application's component; the arguments run in reverse order
 * to EntryPointAccessors.fromApplication.
 */
package app.di

import android.app.Application
import dagger.hilt.android.EntryPointAccessors

/** Hilt's entry-point lookup on the application component (EntryPointAccessors) under the name AppUtils uses. */
object EntryPointLookup {
    fun <T> get(entryPoint: Class<T>, application: Application): T =
        EntryPointAccessors.fromApplication(application, entryPoint)
}
