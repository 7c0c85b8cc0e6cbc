/*
 * Forwards every MutableStateFlow member to the wrapped flow by delegation and adds one update
 * call that either overwrites the state or compares and sets it.
 */
package flows

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A screen's mutable state, under the name its Java listeners use; updateState with no expected
 * state sets the new one (as setValue does), with one it sets it only over that state.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
open class ValueFlow<T>(private val delegate: MutableStateFlow<T>) : MutableStateFlow<T> by delegate {
    @Suppress("UNCHECKED_CAST")
    fun updateState(expected: Any?, newState: T): Boolean {
        // Null means there is no expectation, so the state can never be compared-and-set against a
        // null current value here.
        if (expected == null) {
            delegate.value = newState
            return true
        }
        // The comparison uses equals; when the current value differs, nothing changes and false is
        // returned.
        return delegate.compareAndSet(expected as T, newState)
    }
}
