/*
 * Creates the session DataStore delegate once, at class load, through StreamCopier.createStore
 * under the store's file name.
 */
package app.cache;

import app.intrinsics.PropertyRef;
import kotlin.reflect.KProperty;
import app.storage.DataStoreInstanceDelegate;
import app.stores.StreamCopier;

public abstract class SessionKeys {
    public static final KProperty[] delegates;
    public static final DataStoreInstanceDelegate taldetorSessionStore;

    static {
        // delegates holds the property reference for the taldetorSessionDataStore accessor.
        KProperty[] kPropertyArray = new KProperty[]{new PropertyRef(SessionKeys.class, "taldetorSessionDataStore", "getTaldetorSessionDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        delegates = kPropertyArray;
        // Built after delegates; both fields are final and are set only in this block.
        taldetorSessionStore = StreamCopier.createStore("taldetor_session");
    }
}
