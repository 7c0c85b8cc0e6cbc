package app.util2

/** Room's invalidation tracker under the name the generated database creates it by. */
typealias DatabaseTransaction = androidx.room.InvalidationTracker
