package flow

import flows.ValueFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The send-to-number screen's state (its rows and typed fields), under the name its listeners use. */
class StateHolder(initial: Any) : ValueFlow<Any>(MutableStateFlow(initial))
