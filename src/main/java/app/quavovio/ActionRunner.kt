package app.quavovio

import app.soldebex.data.SettingsStore
import app.network2.AppVersionFetcher
import app.network2.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Executes suspending actions on the given components.
 * Each runner method delegates to a single component.
 */
internal class ActionRunner {

    /**
     * Each method returns the receiver call's result; exceptions propagate unchanged.
     */
    suspend fun collectSync(receiver: Flow<*>) = receiver.collect()

    suspend fun logout(receiver: AuthRepository) = receiver.api.logout()

    /**
     * Called by TemplateStore.runInTransaction inside its transaction.
     */
    suspend fun clearTemplates(receiver: TemplateStore) = receiver.clearAll()

    suspend fun clearSettings(receiver: SettingsStore) = receiver.clearAll()

    suspend fun latestVersion(receiver: AppVersionFetcher) = receiver.client.getLatestVersion()
}
