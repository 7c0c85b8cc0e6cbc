package app.sync

/** A flow that a sync step runs to its end (collected for its effects), under the name the store runner takes. */
typealias SyncCollector = kotlinx.coroutines.flow.Flow<*>
