package oa

import kotlinx.coroutines.Dispatchers

/** Dispatchers.IO under the name the interceptors run their session lookups on. */
object IoDispatcher : CoroutineContext, kotlin.coroutines.CoroutineContext by Dispatchers.IO
