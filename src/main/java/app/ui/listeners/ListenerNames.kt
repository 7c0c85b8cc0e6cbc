package app.ui.listeners

/** The fragments' launched blocks under the name the support screen's coroutine uses. */
typealias ListenerCoroutine = FragmentLaunchCoroutine
