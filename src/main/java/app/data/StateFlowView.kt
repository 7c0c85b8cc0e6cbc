package app.data

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of a mutable state flow, as asStateFlow gives, that keeps the flow it reads in
 * [flow]; the screens' Java listeners read the current state through it.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateFlowView<T>(@JvmField val flow: MutableStateFlow<T>) : StateFlow<T> by flow
