package app.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The account profile cache's data store of this context (AccountProfileCache's delegate). */
internal val Context.accountProfileStore: DataStore<Preferences>
    get() = AccountProfileCache.accountProfileStore.getValue(this, AccountProfileCache.delegates[0])

/** The session's data store of this context (SessionKeys' delegate). */
internal val Context.sessionDataStore: DataStore<Preferences>
    get() = SessionKeys.taldetorSessionStore.getValue(this, SessionKeys.delegates[0])
