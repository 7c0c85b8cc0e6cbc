package sync

import kotlinx.coroutines.sync.Mutex

/** The backup's lock: a kotlinx.coroutines Mutex, created unlocked. */
class MutexImpl : Mutex by Mutex(false)
