/*
 * Wraps preferencesDataStore(name) in a DataStoreInstanceDelegate, so callers hold every store
 * through one delegate type.
 */
package app.stores

import androidx.datastore.preferences.preferencesDataStore
import app.storage.DataStoreInstanceDelegate

/** Makes the delegate of a preferences data store under its file name, with DataStore's defaults (preferencesDataStore). */
object StreamCopier {
    @JvmStatic
    fun createStore(name: String) = DataStoreInstanceDelegate(preferencesDataStore(name))
}
