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
 * Holds the data store for session values. The name passed to preferencesDataStore identifies the store, so
 * it must stay unchanged.
 */
public abstract class SessionKeys {
    public static final KProperty[] delegates;
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> taldetorSessionStore;

    static {
        // delegates holds the property reference for the taldetorSessionDataStore accessor.
        KProperty[] kPropertyArray = new KProperty[]{new PropertyReference1Impl(SessionKeys.class, "taldetorSessionDataStore", "getTaldetorSessionDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        delegates = kPropertyArray;
        taldetorSessionStore = PreferenceDataStoreDelegateKt.preferencesDataStore("taldetor_session", null, context -> Collections.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }
}
