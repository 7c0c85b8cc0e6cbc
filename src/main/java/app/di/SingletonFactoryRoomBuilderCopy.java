package app.di;

import app.cache.AuthSessionRepository;
import app.cache.CredentialBuffer;
import app.cache.ProfileStore;
import app.cache.SessionCache;
import app.mitetro.MiteTroCoordinator;
import app.mitetro.MiteTroDbMapper;
import mitetro.model.MiteTroSource;
import app.quavovio.TemplateStore;
import app.common.RetrofitBuilder;
import app.common.SupportDelegate;
import app.connection.DriverConnectionDelegate;
import app.contexts.ContextUtils;
import app.core.AbstractPrimaryBase;
import app.core.AbstractSecondaryBase;
import app.coroutines.CoroutineLauncher;
import app.coroutines.ExecutorDispatcher;
import app.coroutines.context.CoroutineContext;
import app.soldebex.data.SettingsStore;
import app.db.OpenCallback;
import app.db.SerialExecutor;
import app.delegate.OpenDelegate;
import app.driver.SqliteDriver;
import app.error.ErrorReporter;
import app.executor.IoThreadExecutor;
import app.executor.TaskExecutors;
import app.fallback.FallbackHandler;
import app.helper.OpenHelper;
import app.http.FragmentManager;
import app.inject.MigrationContainer;
import app.inject.Provider;
import app.io.StreamCopier;
import app.kotlin.NullSafeEquals;
import app.kotlin.Reflection;
import app.lang.SuspendException;
import app.log.Logger;
import model.Session;
import app.net.HttpClient;
import app.net.HttpClientBuilder;
import app.network.api.AppVersionApi;
import app.network.api.AuthApi;
import app.network.api.BankApi;
import app.network.api.InboxApi;
import app.network.api.LbsApi;
import app.network.api.LineApi;
import app.network.api.LocationApi;
import app.network.api.PatternApi;
import app.network.api.PhonebookApi;
import app.network.api.SendRequestApi;
import app.network.api.SmsApi;
import app.network.api.TicketApi;
import app.network.api.WalletApi;
import app.network.converter.MoshiConverterFactory;
import app.network.interceptor.ApiKeyInterceptor;
import app.network.interceptor.AuthTokenInterceptor;
import app.network.interceptor.JsonAcceptInterceptor;
import app.network.interceptor.UnauthorizedResponseInterceptor;
import app.network2.AppVersionFetcher;
import app.network2.AuthRepository;
import app.network2.BankPageRepository;
import app.network2.MiteTroRepository;
import app.network2.InboxRepository;
import app.network2.LineListRemoteSource;
import app.network2.LocalStore;
import app.network2.PhonebookRemoteDataSource;
import app.network2.PlacedListRepository;
import app.network2.RequestRemoteSource;
import app.network2.SendRequestRemoteSource;
import app.network2.SmsRemoteSource;
import app.network2.SmsRemoteSource2;
import app.network2.SmsRepository;
import app.network2.TicketRepository;
import app.network2.WalletRepository;
import app.pendingcalls.SmsTemplateRepository;
import app.pool.PooledConnectionPool;
import app.pool.SingleConnectionPool;
import app.reflect.KClass;
import app.reset.DatabaseBackup;
import app.sms.data.GroupDao;
import app.sqlite.OpenHelperFactory;
import app.text.StringUtils;
import app.time.Durations;
import app.ui.listeners.LambdaHandler;
import dagger.internal.Preconditions;
import app.util.collections.CollectionUtil;
import app.util.collections.EmptyList;
import app.util2.ConnectionManager;
import app.util2.ConnectionWrapper;
import app.util2.DatabaseConfig;
import app.util2.DatabaseHolder;
import app.util2.FunctionReferenceAdapter;
import app.util2.JournalMode;
import app.util2.ListItemCallback;
import app.util2.SchemaInfo;
import app.util2.ViewHelper;
import db.SqliteOpenHelper;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import com.taldetor.sms.data.local.TaldetorLocalDatabase;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import android.app.ActivityManager;
import android.content.Context;

public final class SingletonFactory<T> implements Provider<T> {
    public final int index;
    public final SingletonComponent component;


/**
 * Library copy, kept out of the build (tools/left-out.txt): Room's RoomDatabase.Builder.build() as
 * the app's shrinker inlined it into case 2 of SingletonFactory. SingletonFactory now calls
 * Room.databaseBuilder(...).build(), the public API that does the same.
 */
final class SingletonFactoryRoomBuilderCopy {
    static Object build(SingletonComponent component) {
        switch (2) {
            case 2: {
                String name = "taldetor_local.db";
                Context context = component.appModule.context;
                if (!StringUtils.isEmptyName(name)) {
                    ArrayList callbacks = new ArrayList();
                    ArrayList typeConverters = new ArrayList();
                    MigrationContainer migrationContainer = new MigrationContainer(3);
                    Set migrationNotRequiredFrom = new LinkedHashSet();
                    LinkedHashSet migrationVersions = new LinkedHashSet();
                    ArrayList autoMigrationSpecs = new ArrayList();
                    KClass databaseClass = Reflection.factory.getOrCreateKotlinClass(TaldetorLocalDatabase.class);
                    if (!migrationVersions.isEmpty()) {
                        Iterator versions = migrationVersions.iterator();
                        while (versions.hasNext()) {
                            int value = ((Number) versions.next()).intValue();
                            if (migrationNotRequiredFrom.contains(value)) {
                                ErrorReporter.reportInconsistency(androidx.datastore.preferences.protobuf.c_2.j(value,
                                        "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "));
                                return null;
                            }
                        }
                    }
                    OpenHelperFactory factory = new OpenHelperFactory();

                    ActivityManager am;
                    Object systemService = context.getSystemService("activity");
                    if ((systemService instanceof ActivityManager)) {
                        am = (ActivityManager) systemService;
                    } else {
                        am = null;
                    }
                    JournalMode initialJournalMode = (am == null || am.isLowRamDevice()) ? JournalMode.TRUNCATE : JournalMode.WRITE_AHEAD_LOGGING;

                    IoThreadExecutor ioExecutor = TaskExecutors.IO_THREAD_EXECUTOR;
                    DatabaseConfig config = new DatabaseConfig(context, name, factory,
                            migrationContainer, callbacks, false,
                            initialJournalMode,
                            ioExecutor,
                            ioExecutor,
                            null, true, false, migrationNotRequiredFrom, null, null, null,
                            typeConverters, autoMigrationSpecs, false, null, null);

                    // The generated implementation is looked up by name next to the database class
                    Class klass = StreamCopier.getJavaClass(databaseClass);
                    Object obj = klass;
                    String packageName = "";
                    Package classPackage = klass.getPackage();
                    if (classPackage != null) {
                        String pkgName = classPackage.getName();
                        if (pkgName != null) {
                            packageName = pkgName;
                        }
                    }
                    String fullname = klass.getCanonicalName();
                    String simpleName = (packageName.length() != 0 ? fullname.substring(packageName.length() + 1) : fullname)
                            .replace('.', '_');
                    String implName = simpleName.concat("_Impl");
                    try {
                        Class<?> implClass = Class.forName(packageName.length() == 0 ? implName : packageName + "." + implName,
                                true, klass.getClassLoader());
                        obj = implClass.getDeclaredConstructor(null).newInstance(null);
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException("Cannot find implementation for " + klass.getCanonicalName() + ". " + implName
                                + " does not exist. Is Room annotation processor correctly configured?", e);
                    } catch (IllegalAccessException e) {
                        Logger.logError(androidx.datastore.preferences.protobuf.c_2.m(klass,
                                new StringBuilder("Cannot access the constructor ")), e);
                        return null;
                    } catch (InstantiationException e) {
                        Logger.logError(androidx.datastore.preferences.protobuf.c_2.m(klass,
                                new StringBuilder("Failed to create an instance of ")), e);
                        return null;
                    } catch (NoSuchMethodException | InvocationTargetException e) {
                        throw SingletonFactory.<RuntimeException>sneakyThrow(e);
                    }

                    DatabaseHolder holder = (DatabaseHolder) obj;
                    holder.getClass();
                    holder.initialized = true;

                    OpenDelegate openDelegate;
                    try {
                        openDelegate = holder.createOpenDelegate();
                        openDelegate.getClass();
                    } catch (SuspendException e) {
                        openDelegate = null;
                    }

                    if (openDelegate != null) {
                        FunctionReferenceAdapter transactionRunner = new FunctionReferenceAdapter(2, holder, ViewHelper.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, 1);
                        ConnectionManager manager = new ConnectionManager();
                        manager.config = config;
                        manager.delegate = openDelegate;

                        List it = config.callbacks;
                        if (it == null) {
                            it = EmptyList.INSTANCE;
                        }
                        manager.callbacks = it;
                        final ConnectionManager connectionManager = manager;

                        JournalMode mode = config.journalMode;
                        SqliteDriver driver = config.driver;
                        String dbName = config.name;

                        if (driver == null) {
                            if (config.openHelperFactory == null) {
                                ErrorReporter.fail("SQLiteManager was constructed with both null driver and open helper factory!");
                                throw null;
                            }
                            int version = openDelegate.version;
                            OpenCallback callback = new OpenCallback(connectionManager, version);
                            Context context2 = config.context;
                            OpenHelper helper = new OpenHelper(context2, dbName, callback);
                            connectionManager.sqliteHelper = helper;
                            SupportDelegate openHelper = new SupportDelegate(helper);

                            String databaseName = dbName;
                            if (dbName == null) {
                                databaseName = ":memory:";
                            }
                            connectionManager.pool = new SingleConnectionPool(openHelper, databaseName, transactionRunner);
                        } else {
                            connectionManager.sqliteHelper = null;
                            if (driver.isAsync()) {
                                DriverConnectionDelegate connectionDelegate = new DriverConnectionDelegate(connectionManager, driver);

                                String databaseName = dbName;
                                if (dbName == null) {
                                    databaseName = ":memory:";
                                }
                                connectionManager.pool = new SingleConnectionPool(connectionDelegate, databaseName, transactionRunner);
                            } else if (dbName == null) {
                                DriverConnectionDelegate connectionDelegate = new DriverConnectionDelegate(connectionManager, driver);
                                connectionManager.pool = new PooledConnectionPool(connectionDelegate);
                            } else {
                                DriverConnectionDelegate connectionDelegate = new DriverConnectionDelegate(connectionManager, driver);
                                int maxReaders;
                                int ordinal = mode.ordinal();
                                if (ordinal == 1) {
                                    maxReaders = 1;
                                } else if (ordinal != 2) {
                                    Logger.throwUnsupportedMode(mode, "Can't get max number of reader for journal mode '");
                                    throw null;
                                } else {
                                    maxReaders = 4;
                                }

                                int ordinal2 = mode.ordinal();
                                if (ordinal2 != 1 && ordinal2 != 2) {
                                    Logger.throwUnsupportedMode(mode, "Can't get max number of writers for journal mode '");
                                    throw null;
                                }

                                connectionManager.pool = new PooledConnectionPool(connectionDelegate, dbName, maxReaders);
                            }
                        }
                        boolean wal = mode == JournalMode.WRITE_AHEAD_LOGGING;
                        SqliteOpenHelper sqliteHelper = (SqliteOpenHelper) connectionManager.sqliteHelper;
                        if (sqliteHelper != null) {
                            sqliteHelper.setWriteAheadLoggingEnabled(wal);
                        }

                        holder.connectionManager = connectionManager;

                        holder.invalidationTracker = holder.createInvalidationTracker();

                        // Every required spec needs a provided one, and every provided one must be required
                        LinkedHashMap requiredAutoMigrationSpecs = new LinkedHashMap();
                        Set requiredSpecs = holder.requiredAutoMigrationSpecs();
                        List providedAutoMigrationSpecs = config.autoMigrationSpecs;
                        int specCount = providedAutoMigrationSpecs.size();
                        boolean[] usedSpecs = new boolean[specCount];

                        for (Iterator it2 = requiredSpecs.iterator(); it2.hasNext(); ) {
                            KClass requiredSpec = (KClass) it2.next();
                            int found = -1;
                            for (int i = providedAutoMigrationSpecs.size() - 1; i >= 0; i--) {
                                if (requiredSpec.isInstance(providedAutoMigrationSpecs.get(i))) {
                                    usedSpecs[i] = true;
                                    found = i;
                                    break;
                                }
                            }
                            if (found < 0) {
                                FallbackHandler.reportMissingSpec(requiredSpec.name(), ") is missing in the database configuration.", "A required auto migration spec (");
                                return null;
                            }
                            requiredAutoMigrationSpecs.put(requiredSpec, providedAutoMigrationSpecs.get(found));
                        }

                        for (int i = providedAutoMigrationSpecs.size() - 1; i >= 0; i--) {
                            if (i >= specCount || !usedSpecs[i]) {
                                ErrorReporter.fail("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                return null;
                            }
                        }

                        Iterator autoMigrations = holder.unmetAutoMigrations(requiredAutoMigrationSpecs).iterator();
                        if (autoMigrations.hasNext()) {
                            throw androidx.datastore.preferences.protobuf.c_2.h(autoMigrations);
                        }

                        // Same matching for type converters
                        Map requiredTypeConverters = holder.getRequiredTypeConverters();
                        List providedConverters = config.typeConverters;
                        boolean[] usedConverters = new boolean[providedConverters.size()];

                        for (Map.Entry entry : (Set<Map.Entry>) requiredTypeConverters.entrySet()) {
                            KClass ownerClass = (KClass) entry.getKey();
                            for (KClass converterClass : (List<KClass>) entry.getValue()) {
                                int found = -1;
                                for (int i = providedConverters.size() - 1; i >= 0; i--) {
                                    if (converterClass.isInstance(providedConverters.get(i))) {
                                        usedConverters[i] = true;
                                        found = i;
                                        break;
                                    }
                                }
                                if (found < 0) {
                                    ErrorReporter.reportMissingConverter("A required type converter (", converterClass.name(), ") for ", ownerClass.name(), " is missing in the database configuration.");
                                    return null;
                                }
                                holder.typeConverters.put(converterClass, providedConverters.get(found));
                            }
                        }

                        for (int i = providedConverters.size() - 1; i >= 0; i--) {
                            if (!usedConverters[i]) {
                                Logger.throwUnexpected(providedConverters.get(i), ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.", "Unexpected type converter ");
                                return null;
                            }
                        }

                        holder.queryExecutor = config.queryExecutor;
                        Executor transactionSource = config.transactionExecutor;
                        holder.transactionExecutor = new SerialExecutor(transactionSource);

                        Executor queryExecutor2 = holder.queryExecutor;
                        if (queryExecutor2 == null) {
                            NullSafeEquals.throwUninitialized("internalQueryExecutor");
                            throw null;
                        }
                        CoroutineContext context3 = (holder.coroutineScope = CoroutineLauncher.create(ContextUtils.combine(new ExecutorDispatcher(queryExecutor2), CoroutineLauncher.getDefault()))).context;

                        SerialExecutor transactionExecutor2 = holder.transactionExecutor;
                        if (transactionExecutor2 == null) {
                            NullSafeEquals.throwUninitialized("internalTransactionExecutor");
                            throw null;
                        }
                        holder.transactionDispatcher = context3.withDispatcher(new ExecutorDispatcher(transactionExecutor2));
                        holder.allowMainThreadQueries = config.allowMainThreadQueries;

                        ConnectionManager manager2 = holder.connectionManager;
                        if (manager2 == null) {
                            NullSafeEquals.throwUninitialized("connectionManager");
                            throw null;
                        }
                        // Unwraps the open helper down to its underlying implementation
                        SqliteOpenHelper primaryCandidate = (SqliteOpenHelper) manager2.sqliteHelper;
                        while (primaryCandidate != null && !(primaryCandidate instanceof AbstractPrimaryBase)) {
                            if (!(primaryCandidate instanceof ConnectionWrapper)) {
                                primaryCandidate = null;
                                break;
                            }
                            primaryCandidate = ((ConnectionWrapper) primaryCandidate).unwrap();
                        }
                        AbstractPrimaryBase primaryHelper = (AbstractPrimaryBase) primaryCandidate;

                        ConnectionManager manager3 = holder.connectionManager;
                        if (manager3 == null) {
                            NullSafeEquals.throwUninitialized("connectionManager");
                            throw null;
                        }
                        SqliteOpenHelper secondaryCandidate = (SqliteOpenHelper) manager3.sqliteHelper;
                        while (secondaryCandidate != null && !(secondaryCandidate instanceof AbstractSecondaryBase)) {
                            if (!(secondaryCandidate instanceof ConnectionWrapper)) {
                                secondaryCandidate = null;
                                break;
                            }
                            secondaryCandidate = ((ConnectionWrapper) secondaryCandidate).unwrap();
                        }
                        AbstractSecondaryBase secondaryHelper = (AbstractSecondaryBase) secondaryCandidate;
                        return (T) (TaldetorLocalDatabase) holder;
                    } else {
                        new MiteTroDbMapper(holder);
                        FunctionReferenceAdapter transactionRunner = new FunctionReferenceAdapter(2, holder, ViewHelper.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, 0);

                        ConnectionManager manager = new ConnectionManager();
                        manager.config = config;
                        manager.delegate = new SchemaInfo(-1, "", "");
                        List it = config.callbacks;
                        List it2 = it;
                        if (it == null) {
                            it2 = EmptyList.INSTANCE;
                        }
                        manager.callbacks = it2;
                        LambdaHandler listener = new LambdaHandler(23, manager);
                        List list = it2;
                        if (it2 == null) {
                            list = EmptyList.INSTANCE;
                        }
                        CollectionUtil.forEachItem(list, new ListItemCallback(listener));
                        config.migrationContainer.getClass();
                        throw new SuspendException(0);
                    }
                } else {
                    ErrorReporter.fail("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    return null;
                }
            }
        }
        return null;
    }
}
