/*
 * Builds each object of the app's dependency graph on demand: a factory pairs a SingletonComponent
 * with an index, and get() switches on that index to construct one type. Each case takes its own
 * dependencies from the component's numbered provider fields and its application context. The
 * chains run from a Room database to its DAOs, and from a Moshi instance, a base URL and an
 * interceptor-laden client to the shared builder object in provider12, which creates most API
 * interfaces; repositories and remote sources then wrap those interfaces. get() keeps no cache of
 * its own, so whether an object is reused depends on how the component stores these providers. An
 * index outside 0 to 49 fails with an AssertionError.
 */
package app.di;

import app.cache.AuthSessionRepository;
import app.cache.CredentialBuffer;
import app.cache.ProfileStore;
import app.cache.SessionCache;
import app.mitetro.MiteTroCoordinator;
import mitetro.model.MiteTroSource;
import app.quavovio.TemplateStore;
import app.soldebex.data.SettingsStore;
import dagger.internal.Provider;
import model.Session;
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
import app.common.RetrofitBuilder;
import app.http.FragmentManager;
import app.net.HttpClient;
import app.net.HttpClientBuilder;
import app.network.converter.MoshiConverterFactory;
import app.time.Durations;
import okhttp3.OkHttpClient;
import java.util.ArrayList;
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
import app.reset.DatabaseBackup;
import app.sms.data.GroupDao;
import dagger.internal.Preconditions;
import com.taldetor.sms.data.local.TaldetorLocalDatabase;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import android.content.Context;
import androidx.room.Room;

public final class SingletonFactory<T> implements Provider<T> {
    /**
     * Selects which case of get() runs; fixed at construction and never changed.
     */
    public final int index;
    /**
     * Holds the other provider fields and the application module whose context several cases read.
     */
    public final SingletonComponent component;

    /** The API's base URL (the taldetor.api.url setting), which provider 8 gives the network module. */
    public static String apiUrl() {
        // The property is read on every call, so a value set before the provider first runs takes
        // effect; when it is unset, the built-in default is returned.
        return System.getProperty("taldetor.api.url", "https://api.messaging.example/");
    }

    public SingletonFactory(SingletonComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        // Each case casts its result to T unchecked, so a factory used for the wrong type does not
        // fail here; the ClassCastException appears where the caller uses the value.
        switch (index) {
            case 0:
                // Pairs provider1's TemplateStore with provider3's WalletApi, which index 3 builds
                // on its own client, not provider27's WalletApi used by index 26.
                TemplateStore templateStore = (TemplateStore) component.provider1.get();
                WalletApi walletApi = (WalletApi) component.provider3.get();
                return (T) new MiteTroRepository(templateStore, walletApi);
            case 1: {
                // Dagger's checkNotNullFromProvides throws if settingsDao() returns null, so
                // dependents never receive a null DAO.
                TaldetorLocalDatabase db = (TaldetorLocalDatabase) component.provider2.get();
                TemplateStore dao = db.settingsDao();
                Preconditions.checkNotNullFromProvides(dao);
                return (T) dao;
            }
            case 2: {
                // Every get() on this index calls build() again, so whether the app shares one
                // database depends on how the component holds this provider.
                String name = "taldetor_local.db";
                Context context = component.appModule.context;
                return (T) Room.databaseBuilder(context, TaldetorLocalDatabase.class, name).build();
            }

            case 3: {
                // Builds a dedicated WalletApi with its own client: only the JSON accept and
                // unauthorized-response interceptors, without the API-key and auth-token
                // interceptors of index 13, and without provider12's shared builder.
                JsonAcceptInterceptor jsonAcceptInterceptor = new JsonAcceptInterceptor();
                UnauthorizedResponseInterceptor unauthorizedInterceptor = (UnauthorizedResponseInterceptor) component.provider4.get();
                Moshi moshi = (Moshi) component.provider7.get();
                String baseUrl = (String) component.provider8.get();
                // Each getClass() call works as a null check: it throws NullPointerException here
                // if a provider yielded null, before the value reaches a builder.
                unauthorizedInterceptor.getClass();
                moshi.getClass();
                baseUrl.getClass();
                HttpClientBuilder builder = new HttpClientBuilder();
                // All three timeouts are 30 seconds, the same as index 13; index 20 uses 15.
                builder.connectTimeoutMillis = Durations.ofSeconds(30L);
                builder.readTimeoutMillis = Durations.ofSeconds(30L);
                builder.writeTimeoutMillis = Durations.ofSeconds(30L);
                ArrayList arrayList = builder.interceptors;
                // The list keeps the order of the add() calls, so JSON accept comes before the
                // unauthorized-response interceptor.
                arrayList.add(jsonAcceptInterceptor);
                arrayList.add(unauthorizedInterceptor);
                HttpClient httpClient = new HttpClient(builder);
                RetrofitBuilder retrofitBuilder = new RetrofitBuilder(11);
                retrofitBuilder.baseUrl(baseUrl);
                retrofitBuilder.client = httpClient;
                // The converter wraps provider7's Moshi, so the reflective Kotlin adapter set up
                // in index 7 also reads these responses.
                MoshiConverterFactory factory = new MoshiConverterFactory(moshi);
                ((ArrayList) retrofitBuilder.converterFactories).add(factory);
                FragmentManager retrofit = retrofitBuilder.build();
                Object instance2 = retrofit.create(WalletApi.class);
                // Null-checks the created interface before it is returned as T.
                instance2.getClass();
                return (T) instance2;
            }
            case 4: {
                // Uses the same provider5 Session as indexes 13, 15 and 39.
                Session session = (Session) component.provider5.get();
                return (T) new UnauthorizedResponseInterceptor(session);
            }
            case 5: {
                Context context = component.appModule.context;
                // Takes provider6's SessionCache; index 6 builds that type from the application
                // context alone.
                SessionCache sessionCache = (SessionCache) component.provider6.get();
                return (T) new AuthSessionRepository(context, sessionCache);
            }
            case 6: {
                Context context = component.appModule.context;
                return (T) new SessionCache(context);
            }
            case 7: {
                Moshi.Builder builder2 = new Moshi.Builder();
                KotlinJsonAdapterFactory factory2 = new KotlinJsonAdapterFactory();
                // First, not last: without Moshi's codegen in this build it reads the @JsonClass DTOs by reflection.
                builder2.add(factory2);
                // The adapter factory added above is the only one registered on the builder.
                Moshi moshi = builder2.build();
                moshi.getClass();
                return (T) moshi;
            }
            case 8:
                return (T) apiUrl();
            case 9: {
                // Gathers the context, provider0's MiteTroSource, provider10's SmsRepository and
                // provider16's PhonebookRemoteDataSource; every one of them is resolved on each
                // call to this case.
                Context context = component.appModule.context;
                MiteTroSource miteTroSource = (MiteTroSource) component.provider0.get();
                SmsRepository smsRepository = (SmsRepository) component.provider10.get();
                PhonebookRemoteDataSource phonebookSource = (PhonebookRemoteDataSource) component.provider16.get();
                return (T) new MiteTroCoordinator(context, miteTroSource, smsRepository, phonebookSource);
            }
            case 10: {
                PatternApi patternApi = (PatternApi) component.provider11.get();
                return (T) new SmsRepository(patternApi);
            }
            case 11: {
                // Indexes 11, 17, 23, 25, 27, 29, 31, 36, 38, 40, 45 and 47 follow this pattern:
                // they fetch provider12's builder object, null-check it, create one API interface
                // from it and null-check the result.
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(PatternApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 12: {
                // Produces the shared builder object from provider13's client, provider7's Moshi
                // and provider8's base URL; the client is not created here, so every interface
                // made from this object uses whatever client provider13 supplies.
                OkHttpClient httpClient = (OkHttpClient) component.provider13.get();
                Moshi moshi = (Moshi) component.provider7.get();
                String baseUrl = (String) component.provider8.get();
                httpClient.getClass();
                moshi.getClass();
                baseUrl.getClass();
                RetrofitBuilder retrofitBuilder = new RetrofitBuilder(11);
                retrofitBuilder.baseUrl(baseUrl);
                retrofitBuilder.client = httpClient;
                MoshiConverterFactory factory3 = new MoshiConverterFactory(moshi);
                ((ArrayList) retrofitBuilder.converterFactories).add(factory3);
                // Returns the built object itself rather than an interface, which is what the
                // API-creating cases cast provider12 to.
                FragmentManager retrofit2 = retrofitBuilder.build();
                return (T) retrofit2;
            }
            case 13: {
                // The interceptors are added in this order: JSON accept, API key, auth token, then
                // unauthorized response. Reordering the add() calls changes the order the client
                // receives them in.
                JsonAcceptInterceptor jsonAcceptInterceptor = new JsonAcceptInterceptor();
                String apiKey = (String) component.provider14.get();
                Session session = (Session) component.provider5.get();
                MiteTroSource miteTroSource = (MiteTroSource) component.provider0.get();
                // The API-key interceptor is constructed here from provider14's key, the Session
                // and the MiteTroSource, so a new one is made on each call.
                ApiKeyInterceptor interceptor = new ApiKeyInterceptor(apiKey, session, miteTroSource);
                AuthTokenInterceptor authTokenInterceptor = (AuthTokenInterceptor) component.provider15.get();
                UnauthorizedResponseInterceptor unauthorizedInterceptor = (UnauthorizedResponseInterceptor) component.provider4.get();
                // Only the two provider-supplied interceptors get the getClass() null check; the
                // other two are constructed in this case and cannot be null.
                authTokenInterceptor.getClass();
                unauthorizedInterceptor.getClass();
                HttpClientBuilder builder2 = new HttpClientBuilder();
                // Thirty seconds each, matching index 3.
                builder2.connectTimeoutMillis = Durations.ofSeconds(30L);
                builder2.readTimeoutMillis = Durations.ofSeconds(30L);
                builder2.writeTimeoutMillis = Durations.ofSeconds(30L);
                ArrayList arrayList2 = builder2.interceptors;
                arrayList2.add(jsonAcceptInterceptor);
                arrayList2.add(interceptor);
                arrayList2.add(authTokenInterceptor);
                arrayList2.add(unauthorizedInterceptor);
                HttpClient httpClient2 = new HttpClient(builder2);
                return (T) httpClient2;
            }
            case 14:
                return (T) "";
            case 15:
                // Reads the same provider5 Session as the unauthorized-response interceptor of
                // index 4.
                Session tokenSession = (Session) component.provider5.get();
                return (T) new AuthTokenInterceptor(tokenSession);
            case 16: {
                PhonebookApi phonebookApi = (PhonebookApi) component.provider17.get();
                return (T) new PhonebookRemoteDataSource(phonebookApi);
            }
            case 17: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(PhonebookApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 18: {
                // Version lookups go through provider19's AppVersionApi, which is not created from
                // provider12's shared builder.
                AppVersionApi appVersionApi = (AppVersionApi) component.provider19.get();
                return (T) new AppVersionFetcher(appVersionApi);
            }
            case 19: {
                // Takes its client from provider20 and its base URL from provider21 instead of
                // provider13 and provider8, so this interface is created from a separate builder.
                OkHttpClient httpClient = (OkHttpClient) component.provider20.get();
                Moshi moshi = (Moshi) component.provider7.get();
                String baseUrl = (String) component.provider21.get();
                httpClient.getClass();
                moshi.getClass();
                baseUrl.getClass();
                RetrofitBuilder retrofitBuilder2 = new RetrofitBuilder(11);
                retrofitBuilder2.baseUrl(baseUrl);
                retrofitBuilder2.client = httpClient;
                MoshiConverterFactory factory4 = new MoshiConverterFactory(moshi);
                ((ArrayList) retrofitBuilder2.converterFactories).add(factory4);
                FragmentManager retrofit3 = retrofitBuilder2.build();
                Object instance2 = retrofit3.create(AppVersionApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 20: {
                JsonAcceptInterceptor jsonAcceptInterceptor = new JsonAcceptInterceptor();
                HttpClientBuilder builder3 = new HttpClientBuilder();
                // Fifteen seconds each, half of the 30 seconds used by the clients of indexes 3
                // and 13.
                builder3.connectTimeoutMillis = Durations.ofSeconds(15L);
                builder3.readTimeoutMillis = Durations.ofSeconds(15L);
                builder3.writeTimeoutMillis = Durations.ofSeconds(15L);
                // The JSON accept interceptor is the only one on this client; none of the session,
                // key or token interceptors are added.
                builder3.interceptors.add(jsonAcceptInterceptor);
                return (T) new HttpClient(builder3);
            }
            case 21:
                // Like apiUrl(), the property is read on each call, and a built-in default is
                // returned when it is unset.
                return (T) System.getProperty("taldetor.version.url", "http://203.0.113.10/");
            case 22: {
                // Indexes 22, 24, 26, 28, 30, 35, 37, 39, 44 and 46 each take their API interface
                // from the provider numbered one above their own index. Indexes 26 and 39 also add
                // provider6's SessionCache and provider5's Session respectively.
                LocationApi locationApi = (LocationApi) component.provider23.get();
                return (T) new PlacedListRepository(locationApi);
            }
            case 23: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(LocationApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 24: {
                BankApi bankApi = (BankApi) component.provider25.get();
                return (T) new BankPageRepository(bankApi);
            }
            case 25: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(BankApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 26: {
                // Uses provider27's WalletApi, created from provider12's shared builder, whereas
                // index 0 reads provider3 instead.
                WalletApi walletApi2 = (WalletApi) component.provider27.get();
                SessionCache sessionCache = (SessionCache) component.provider6.get();
                return (T) new WalletRepository(walletApi2, sessionCache);
            }
            case 27: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(WalletApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 28: {
                LineApi lineApi = (LineApi) component.provider29.get();
                return (T) new LineListRemoteSource(lineApi);
            }
            case 29: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(LineApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 30: {
                TicketApi ticketApi = (TicketApi) component.provider31.get();
                return (T) new TicketRepository(ticketApi);
            }
            case 31: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(TicketApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 32: {
                // Wraps provider33's store, which index 33 obtains from the database's
                // sendLogDao().
                SettingsStore settingsStore = (SettingsStore) component.provider33.get();
                return (T) new LocalStore(settingsStore);
            }
            case 33: {
                // The DAO gets the same Dagger null check as in indexes 1 and 49.
                TaldetorLocalDatabase db2 = (TaldetorLocalDatabase) component.provider2.get();
                SettingsStore dao2 = db2.sendLogDao();
                Preconditions.checkNotNullFromProvides(dao2);
                return (T) dao2;
            }
            case 34: {
                // Receives the whole database from provider2 rather than a single DAO.
                TaldetorLocalDatabase database = (TaldetorLocalDatabase) component.provider2.get();
                return (T) new SmsTemplateRepository(database);
            }
            case 35: {
                InboxApi inboxApi = (InboxApi) component.provider36.get();
                return (T) new InboxRepository(inboxApi);
            }
            case 36: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(InboxApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 37: {
                LbsApi lbsApi = (LbsApi) component.provider38.get();
                return (T) new RequestRemoteSource(lbsApi);
            }
            case 38: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(LbsApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 39: {
                AuthApi authApi = (AuthApi) component.provider40.get();
                Session session = (Session) component.provider5.get();
                return (T) new AuthRepository(authApi, session);
            }
            case 40: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(AuthApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 41: {
                Context context = component.appModule.context;
                // A new ProfileStore is built from the application context on each call.
                return (T) new ProfileStore(context);
            }
            case 42:
                // Has no dependencies; each get() returns a new instance.
                return (T) new CredentialBuffer();
            case 43: {
                Context context = component.appModule.context;
                // Needs the database itself together with the stores from provider1 and
                // provider33, the same providers read by indexes 0 and 32.
                TaldetorLocalDatabase database = (TaldetorLocalDatabase) component.provider2.get();
                TemplateStore templateStore2 = (TemplateStore) component.provider1.get();
                SettingsStore settingsStore = (SettingsStore) component.provider33.get();
                return (T) new DatabaseBackup(context, database, templateStore2, settingsStore);
            }
            case 44: {
                SendRequestApi sendRequestApi = (SendRequestApi) component.provider45.get();
                return (T) new SendRequestRemoteSource(sendRequestApi);
            }
            case 45: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(SendRequestApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 46: {
                SmsApi smsApi = (SmsApi) component.provider47.get();
                return (T) new SmsRemoteSource2(smsApi);
            }
            case 47: {
                FragmentManager retrofit = (FragmentManager) component.provider12.get();
                retrofit.getClass();
                Object instance2 = retrofit.create(SmsApi.class);
                instance2.getClass();
                return (T) instance2;
            }
            case 48: {
                // Unlike the other remote sources, this one is built from provider49's local
                // GroupDao, not from an API interface.
                GroupDao groupDao = (GroupDao) component.provider49.get();
                return (T) new SmsRemoteSource(groupDao);
            }
            case 49: {
                TaldetorLocalDatabase db3 = (TaldetorLocalDatabase) component.provider2.get();
                // groupDao() gets the same null check as the other DAOs, so a null result throws
                // here.
                GroupDao dao3 = db3.groupDao();
                Preconditions.checkNotNullFromProvides(dao3);
                return (T) dao3;
            }
            default:
                // Reached only when the component created this factory with an index that get()
                // has no case for; the index becomes the AssertionError's message.
                throw new AssertionError(index);
        }
    }


}
