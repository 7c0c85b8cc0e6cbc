/*
 * Records a fresh store version in the shared IntRef, writes key to the scope's file, then, if
 * notifyOnChange is set, offers the cache a snapshot. The version is taken before the closed
 * check, so a closed scope still uses one.
 */
package app.continuations

import app.session.runForFile
import kotlin.jvm.internal.Ref

internal class DataStoreCollector(
    private val counterHolder: Ref.IntRef,
    private val store: DataStoreAccess,
    private val key: Any?,
    private val notifyOnChange: Boolean
) {
    /** Bumps the version, writes the value through the scope's file and optionally refreshes the cache. */
    suspend fun collect(scope: FileScope) {
        counterHolder.element = store.coordinator().state.version.incrementAndGet()

        if (scope.closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        runForFile(scope.file) { writeFileChecked(scope, key) }

        if (notifyOnChange) {
            store.cache.tryUpdate(StoreSnapshot(key?.hashCode() ?: 0, counterHolder.element, key))
        }
    }
}
