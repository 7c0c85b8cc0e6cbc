package oa

/** A coroutine context (kotlin.coroutines.CoroutineContext) as the interceptors hold it: [IoDispatcher] or an empty one. */
interface CoroutineContext : kotlin.coroutines.CoroutineContext
