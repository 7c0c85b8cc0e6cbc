package ha

import oa.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The empty coroutine context (EmptyCoroutineContext) under the name the interceptors read it by. */
object CoroutineScopes {
    @JvmField
    val context: CoroutineContext = object : CoroutineContext, kotlin.coroutines.CoroutineContext by EmptyCoroutineContext {}
}
