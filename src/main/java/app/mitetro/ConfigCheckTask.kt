package app.mitetro

import app.network2.MiteTroRepository

internal class ConfigCheckTask(
    private val kind: Int,
    private val owner: MiteTroViewModel,
    private val flag: Boolean
) {
    suspend fun run() {
        val repository = owner.repository as MiteTroRepository
        // Kind 3 is stored as given, with no pattern check.
        if (kind == 3) {
            repository.updateSettings(UiStateFlagUpdate(3, flag))
            return
        }
        // Switching off never needs a pattern.
        if (!flag) {
            repository.updateSettings(UiStateFlagUpdate(kind, flag))
            return
        }

        val settings = repository.fetchSettings()
        // Any kind other than 0 or 1 uses the outgoing pattern.
        val pattern = when (kind) {
            0 -> settings.patternIncoming
            1 -> settings.patternMissed
            else -> settings.patternOutgoing
        }
        // Enabling without a pattern sends a kind-specific event and stores the flag off instead,
        // so the switch goes back.
        if (pattern == null || pattern.isBlank()) {
            val outcome = when (kind) {
                0 -> MissingIncomingPattern.INSTANCE
                1 -> MissingMissedPattern.INSTANCE
                else -> MissingOutgoingPattern.INSTANCE
            }
            owner.eventChannel.send(outcome)
            owner.update(UiStateFlagUpdate(kind, false))
            return
        }

        repository.updateSettings(UiStateFlagUpdate(kind, flag))
    }
}
