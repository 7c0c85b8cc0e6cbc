package app.cache;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import java.util.Collections;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Holds the data store for the account profile cache. The name passed to preferencesDataStore identifies
 * the store, so it must stay unchanged.
 */
public abstract class AccountProfileCache {
    public static final KProperty[] delegates;
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> accountProfileStore;

    static {
        // delegates holds the property reference for the accountProfileCacheDataStore accessor.
        KProperty[] kPropertyArray = new KProperty[]{new PropertyReference1Impl(AccountProfileCache.class, "accountProfileCacheDataStore", "getAccountProfileCacheDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        delegates = kPropertyArray;
        accountProfileStore = PreferenceDataStoreDelegateKt.preferencesDataStore("taldetor_account_profile_cache", null, context -> Collections.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }
}
