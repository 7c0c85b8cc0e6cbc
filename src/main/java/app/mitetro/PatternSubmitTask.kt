package app.mitetro

import app.network2.MiteTroRepository
import mitetro.model.MiteTroSettings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class PatternSubmitTask(
    private val pattern: String,
    private val owner: EventViewModel,
    private val count: Int,
    private val strict: Boolean,
    private val tag: String,
    private val level: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(pattern: String, owner: EventViewModel, count: Int, strict: Boolean, tag: String, level: Int, completion: Continuation<*>?) :
        this(pattern, owner, count, strict, tag, level)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Trimmed first, so a whitespace-only pattern counts as empty.
        val pattern = this.pattern.trim().toString()
        if (pattern.isEmpty()) {
            // busyState is left untouched on this path.
            owner.events.send(ResIdMessage())
            return
        }
        owner.busyState.value = true
        try {
            val repository = owner.repository as MiteTroRepository
            repository.updateSettings(ScheduledMessageUpdate(pattern, count, strict, tag, level))
            owner.events.send(PatternSaved.INSTANCE)
        } finally {
            owner.busyState.value = false
        }
    }
}
