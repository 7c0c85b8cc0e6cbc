/*
 * Bridges RoomDatabase's required factory methods to three abstract hooks that a subclass
 * supplies. Room calls createOpenDelegate, createAutoMigrations and
 * getRequiredTypeConverterClasses, and each of them forwards to its hook.
 */
package app.util2

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import schema.OpenDelegate
import kotlin.reflect.KClass

/**
 * The base of the app's Room database (RoomDatabase), with the hooks its generated implementation overrides
 * under the names it writes: the open delegate, the auto-migrations and the required type converters.
 */
abstract class DatabaseHolder : RoomDatabase() {
    abstract fun createOpenHelperDelegate(): OpenDelegate

    abstract fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any>

    abstract fun getTypeConverters(): MutableMap<KClass<*>, List<KClass<*>>>

    override fun createOpenDelegate(): RoomOpenDelegateMarker = createOpenHelperDelegate()

    /**
     * The spec map is copied into a LinkedHashMap before the hook sees it. Every returned element
     * is then cast to Migration, so a hook that returns anything else fails here with
     * ClassCastException.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = getAutoMigrations(LinkedHashMap(autoMigrationSpecs)).map { it as Migration }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = getTypeConverters()
}
