/*
 * Holds, in static fields set once at class load, the account profile DataStore delegate and the
 * Kotlin property reference for its context accessor. The store is built through
 * StreamCopier.createStore under its file name.
 */
package app.cache;

import app.intrinsics.PropertyRef;
import kotlin.reflect.KProperty;
import app.storage.DataStoreInstanceDelegate;
import app.stores.StreamCopier;

public abstract class AccountProfileCache {
    public static final KProperty[] delegates;
    public static final DataStoreInstanceDelegate accountProfileStore;

    static {
        KProperty[] kPropertyArray = new KProperty[]{new PropertyRef(AccountProfileCache.class, "accountProfileCacheDataStore", "getAccountProfileCacheDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        delegates = kPropertyArray;
        accountProfileStore = StreamCopier.createStore("taldetor_account_profile_cache");
    }
}
