package app.continuations

import app.serialization.ValueSerializer
import app.util.AppUtils
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * Reads the stored value and its version. If the stored data is corrupt, the value
 * already held is written back and the version of that write is used instead.
 */
internal suspend fun readDataAndVersion(
    dataStore: DataStoreAccess,
    dataHolder: Ref.ObjectRef<Any?>,
    versionHolder: Ref.IntRef
) {
    try {
        dataHolder.element = dataStore.read()
        versionHolder.element = dataStore.coordinator().currentVersion()
    } catch (e: CorruptDataException) {
        // On corruption, dataHolder still holds whatever it had before read() threw. That value is
        // written back, and the version returned by that write is used.
        versionHolder.element = dataStore.update(dataHolder.element, true)
    }
}

internal suspend fun updateDataStoreValue(
    dataStore: DataStoreAccess,
    context: CoroutineContext,
    transform: suspend (Any?) -> Any?
): Any? {
    val current = dataStore.readOrRecover(true)
    // transform gets current.value itself, so the hash check below catches any change the
    // transform makes to it in place.
    val newValue = withContext(context) { transform(current.value) }
    // The hash taken when the value was read must still match, stored values are expected to be immutable.
    if ((current.value?.hashCode() ?: 0) != current.valueHash) {
        throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
    }
    // An equal result skips the write, so the stored version stays unchanged.
    if (current.value != newValue) {
        dataStore.update(newValue, true)
    }
    return newValue
}

internal fun writeFileChecked(
    scope: FileScope,
    content: Any?
) {
    val file = scope.file
    try {
        FileOutputStream(file).use { stream ->
            ValueSerializer.writeTo(content, NonClosingOutputStream(stream))
            // Syncing before use() closes the stream forces the bytes to disk before the write
            // returns.
            stream.fd.sync()
        }
    } catch (e: FileNotFoundException) {
        // The rethrown error names the parent directory of the file.
        throw AppUtils.wrapFileNotFound(file.parent, e)
    }
}
