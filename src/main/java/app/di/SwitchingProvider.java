package app.di;

import app.ui.listeners.x_2;

import app.flow.p_2;

import app.dashboard.v_2;

import app.contacts.q_2;

import data.DatabaseHelper;
import data.ImsHelper;
import data.LocalDatabase;
import data.MessageStore;
import data.MobileApi;
import data.MobileApiService;
import data.NetworkStatusStore;
import data.ProfileHelper;
import data.SignalProvider;
import data.SimStore;
import data.SmsScheduler;

import app.lbs.n_2;

import app.phonebook.g0_2;
import app.phonebook.t0_2;

import app.support.k_2;

import app.auth2.c0_2;
import app.auth2.c1_2;

import app.mitetro.DialUpNetwork;
import app.mitetro.b1_2;
import app.mitetro.p0_2;
import app.mitetro.p2_2;
import app.mitetro.u1_2;
import app.mitetro.u_2;

import support.ContextHelper;

import app.soldebex.ui.s_2;

import u3.o_2;

import app.home.t_2;

import app.inbox2.m_2;

import app.profile.o0_2;

/**
 * One class covers all 31 view models. The index fixed at construction picks which constructor
 * get() calls.
 */
public final class SwitchingProvider implements injection.InstanceProvider {
    public final SingletonComponent singletonComponent;

    public final ViewModelImpl viewModelImpl;

    /**
     * Valid range is 0 to 30. Other values are accepted by the constructor and fail only when
     * get() is called.
     */
    public final int index;

    public SwitchingProvider(SingletonComponent singletonComponent,
                              ViewModelImpl viewModelImpl, int index) {
        this.singletonComponent = singletonComponent;
        this.viewModelImpl = viewModelImpl;
        this.index = index;
    }

    // Creates the view model that belongs to this provider's index.
    @Override
    public final Object get() {
        // Each call constructs a new object. Dependencies are fetched from singletonComponent's
        // providers at call time, not when this provider is built. The same provider is fetched
        // again for every argument that uses it; provider16, for example, is read by cases 7, 14
        // to 17 and 26.
        switch (index) {
            case 0:
                // The casts assume the type each numbered provider yields. A provider whose number
                // is changed makes this line throw ClassCastException, not fail at construction.
                return new p_2(ContextHelper.application(singletonComponent.appModule.context), (MessageStore) singletonComponent.provider22.get(), (SmsScheduler) singletonComponent.provider24.get());
            case 1:
                return new u_2(ContextHelper.application(singletonComponent.appModule.context), (calls.CallManager) singletonComponent.provider0.get(), (data.SmsDispatcher) singletonComponent.provider26.get(), (MobileApi) singletonComponent.provider28.get());
            case 2:
                // Cases 2, 3, 5, 11, 14, 15, 21, 22, 25 and 28 take savedStateHandle from
                // viewModelImpl. Those objects therefore see the handle of the ViewModelImpl that
                // created this provider, not a shared one.
                return new p0_2((LocalDatabase) singletonComponent.provider10.get(), viewModelImpl.savedStateHandle);
            case 3:
                return new b1_2((LocalDatabase) singletonComponent.provider10.get(), (calls.CallManager) singletonComponent.provider0.get(), viewModelImpl.savedStateHandle);
            case 4:
                return new u1_2((calls.CallManager) singletonComponent.provider0.get());
            case 5:
                return new p2_2((calls.CallManager) singletonComponent.provider0.get(), (DialUpNetwork) singletonComponent.provider9.get(), viewModelImpl.savedStateHandle);
            case 6:
                return new k_2(ContextHelper.application(singletonComponent.appModule.context), (MobileApiService) singletonComponent.provider30.get());
            case 7:
                return new s_2(ContextHelper.application(singletonComponent.appModule.context), (NetworkStatusStore) singletonComponent.provider16.get(), (LocalDatabase) singletonComponent.provider10.get(), (MobileApi) singletonComponent.provider28.get(),
                        (DatabaseHelper) singletonComponent.provider32.get());
            case 8:
                return new o_2(ContextHelper.application(singletonComponent.appModule.context), (remote.RemoteApi) singletonComponent.provider34.get());
            case 9:
                return new t_2(ContextHelper.application(singletonComponent.appModule.context), (data.SmsDispatcher) singletonComponent.provider26.get(), (database.SqlDatabase) singletonComponent.provider5.get());
            case 10:
                return new m_2(ContextHelper.application(singletonComponent.appModule.context), (SignalProvider) singletonComponent.provider35.get());
            case 11:
                return new n_2(ContextHelper.application(singletonComponent.appModule.context), (data.PendingCallsDatabase) singletonComponent.provider37.get(), viewModelImpl.savedStateHandle);
            case 12:
                return new f4.b1_2(ContextHelper.application(singletonComponent.appModule.context), (data.PendingCallsDatabase) singletonComponent.provider37.get());
            case 13:
                // Cases 13, 19, 29 and 30 receive appModule.context as it is. All other cases that
                // take a context pass it through ContextHelper.application first.
                return new p3.j_2((data.PendingCallMainDao) singletonComponent.provider39.get(), (dao.PendingCallDetailsDao) singletonComponent.provider41.get(), (dao.PendingCallDelegateDao) singletonComponent.provider42.get(), (database.SqlDatabase) singletonComponent.provider5.get(),
                        singletonComponent.appModule.context);
            case 14:
                return new g4.k_2(ContextHelper.application(singletonComponent.appModule.context), (NetworkStatusStore) singletonComponent.provider16.get(), viewModelImpl.savedStateHandle);
            case 15:
                return new g0_2(ContextHelper.application(singletonComponent.appModule.context), (NetworkStatusStore) singletonComponent.provider16.get(), (database.SqlDatabase) singletonComponent.provider5.get(), viewModelImpl.savedStateHandle);
            case 16:
                return new t0_2(ContextHelper.application(singletonComponent.appModule.context), (NetworkStatusStore) singletonComponent.provider16.get());
            case 17:
                return new z3.k_2(ContextHelper.application(singletonComponent.appModule.context), (NetworkStatusStore) singletonComponent.provider16.get());
            case 18:
                return new o0_2(ContextHelper.application(singletonComponent.appModule.context), (data.PendingCallMainDao) singletonComponent.provider39.get(), (database.SqlDatabase) singletonComponent.provider5.get(), (data.SmsDispatcher) singletonComponent.provider26.get(),
                        (sims.SimHelper) singletonComponent.provider43.get());
            case 19:
                return new c0_2((data.PendingCallMainDao) singletonComponent.provider39.get(), singletonComponent.appModule.context);
            case 20:
                return new x_2(ContextHelper.application(singletonComponent.appModule.context), (SimStore) singletonComponent.provider44.get());
            case 21:
                return new a4.v0_2(ContextHelper.application(singletonComponent.appModule.context), (SimStore) singletonComponent.provider44.get(), viewModelImpl.savedStateHandle);
            case 22:
                return new v_2(ContextHelper.application(singletonComponent.appModule.context), (MobileApi) singletonComponent.provider28.get(), (ProfileHelper) singletonComponent.provider46.get(), viewModelImpl.savedStateHandle);
            case 23:
                // The only case whose single argument is the application.
                return new q_2(ContextHelper.application(singletonComponent.appModule.context));
            case 24:
                return new e4.p_2(ContextHelper.application(singletonComponent.appModule.context), (ImsHelper) singletonComponent.provider48.get());
            case 25:
                return new e4.d0_2(ContextHelper.application(singletonComponent.appModule.context), (ImsHelper) singletonComponent.provider48.get(), viewModelImpl.savedStateHandle);
            case 26:
                return new e4.r0_2(ContextHelper.application(singletonComponent.appModule.context), (ImsHelper) singletonComponent.provider48.get(), (NetworkStatusStore) singletonComponent.provider16.get());
            case 27:
                return new j4.d0_2(ContextHelper.application(singletonComponent.appModule.context), (MobileApiService) singletonComponent.provider30.get());
            case 28:
                return new j4.t0_2(ContextHelper.application(singletonComponent.appModule.context), (MobileApiService) singletonComponent.provider30.get(), viewModelImpl.savedStateHandle);
            case 29:
                return new p3.o0_2((calls.CallManager) singletonComponent.provider0.get(), singletonComponent.appModule.context);
            case 30:
                return new c1_2((data.PendingCallMainDao) singletonComponent.provider39.get(), (dao.PendingCallDetailsDao) singletonComponent.provider41.get(), (dao.PendingCallDelegateDao) singletonComponent.provider42.get(), singletonComponent.appModule.context);
            default:
                // Reached for any index outside 0 to 30. The error carries the bad index, e.g.
                // AssertionError(31).
                throw new AssertionError(index);
        }
    }
}
