/*
 * Creates view models on demand for one ViewModelImpl. Each provider carries a fixed index, and
 * get() switches on that index to call one view-model constructor. Arguments come from three
 * places: the application derived from the singleton module's context, shared objects fetched from
 * numbered SingletonComponent providers at the moment of the call, and the SavedStateHandle held
 * by the owning ViewModelImpl. No result is stored, so every get() call creates a new view model
 * and calls get() on each of its dependency providers again.
 */
package app.di;

import app.auth2.AuthViewModel;

import app.auth2.LoginViewModel;

import app.auth2.SmsSetupViewModel;

import app.backup.DetailViewModel;

import app.backup.GroupViewModel;
import app.backup.SmsGroupsViewModel;
import app.cache.AuthSessionRepository;
import app.cache.CredentialBuffer;
import app.cache.ProfileStore;
import app.contacts.ContactsViewModel;
import app.dashboard.ComposeViewModel;
import app.home.HomeViewModel;
import app.inbox2.InboxViewModel;
import app.lbs.LbsEditViewModel;
import app.lbs.LbsPaymentViewModel;

import app.mitetro.EventViewModel;

import app.mitetro.MiteTroCoordinator;
import app.mitetro.PatternPreviewViewModel;

import app.mitetro.PatternViewModel;

import app.mitetro.PeriodViewModel;
import app.mitetro.SubscriptionViewModel;

import app.network2.AuthRepository;
import app.network2.BankPageRepository;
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
import app.phonebook.PagedListViewModel;
import app.phonebook.PhonebookContactsViewModel;
import app.phonebook.PhonebookViewModel;
import app.profile.ContactsSyncViewModel;
import app.reset.DatabaseBackup;
import app.soldebex.ui.SoldeBexViewModel;
import app.support.SupportViewModel;
import app.support.TicketListViewModel;
import app.support.TicketViewModel;
import app.templates.TemplateListViewModel;
import app.ui.listeners.ReportItemsViewModel;
import app.ui.listeners.SendRequestItemsViewModel;
import app.flow.BulkSmsViewModel;
import mitetro.model.MiteTroSource;
import model.Session;
import templates.DefaultSmsTemplatesViewModel;
import support.ContextHelper;

/**
 * One class covers all 32 view models. The index fixed at construction picks which constructor
 * get() calls.
 */
public final class SwitchingProvider implements injection.InstanceProvider {
    /**
     * Read only inside get(), never at construction, so the singleton providers behind it are used
     * only when a view model is actually requested.
     */
    public final SingletonComponent singletonComponent;

    /**
     * The owning ViewModelImpl. Cases 2, 3, 5, 11, 14, 15, 21, 22, 25 and 28 read its
     * savedStateHandle, which ViewModelImpl assigns before it creates any SwitchingProvider.
     */
    public final ViewModelImpl viewModelImpl;

    /**
     * Valid range is 0 to 31. Other values are accepted by the constructor and fail only when
     * get() is called.
     */
    public final int index;

    /**
     * The arguments are stored without checks. A null component or owner therefore shows up later
     * as a NullPointerException inside get(), not here.
     */
    public SwitchingProvider(SingletonComponent singletonComponent,
                              ViewModelImpl viewModelImpl, int index) {
        this.singletonComponent = singletonComponent;
        this.viewModelImpl = viewModelImpl;
        this.index = index;
    }

    // Creates the view model that belongs to this provider's index.
    @Override
    public final Object get() {
        // Each index builds the view model whose class name ViewModelImpl registers for its field
        // of the same number. For example, index 9 builds HomeViewModel, and provider9 is listed
        // there under app.home.HomeViewModel.
        switch (index) {
            case 0:
                // Java evaluates arguments left to right, so the application is resolved first,
                // then provider22, then provider24. An exception from any of them stops the view
                // model from being built.
                return new BulkSmsViewModel(ContextHelper.application(singletonComponent.appModule.context), (PlacedListRepository) singletonComponent.provider22.get(), (BankPageRepository) singletonComponent.provider24.get());
            case 1:
                // Combines four sources, and reads provider0, provider26 and provider28 again on
                // every call rather than holding them.
                return new SubscriptionViewModel(ContextHelper.application(singletonComponent.appModule.context), (MiteTroSource) singletonComponent.provider0.get(), (WalletRepository) singletonComponent.provider26.get(), (LineListRemoteSource) singletonComponent.provider28.get());
            case 2:
                // The first of the cases without a context. Its only inputs are the SmsRepository
                // and the owner's handle.
                return new PatternViewModel((SmsRepository) singletonComponent.provider10.get(), viewModelImpl.savedStateHandle);
            case 3:
                return new PatternPreviewViewModel((SmsRepository) singletonComponent.provider10.get(), (MiteTroSource) singletonComponent.provider0.get(), viewModelImpl.savedStateHandle);
            case 4:
                // Needs neither the context nor the handle, so this case never reads
                // viewModelImpl.
                return new EventViewModel((MiteTroSource) singletonComponent.provider0.get());
            case 5:
                // Draws on two mitetro objects, the MiteTroSource from provider0 and the
                // MiteTroCoordinator from provider9, plus the handle.
                return new PeriodViewModel((MiteTroSource) singletonComponent.provider0.get(), (MiteTroCoordinator) singletonComponent.provider9.get(), viewModelImpl.savedStateHandle);
            case 6:
                return new SupportViewModel(ContextHelper.application(singletonComponent.appModule.context), (TicketRepository) singletonComponent.provider30.get());
            case 7:
                return new SoldeBexViewModel(ContextHelper.application(singletonComponent.appModule.context), (PhonebookRemoteDataSource) singletonComponent.provider16.get(), (SmsRepository) singletonComponent.provider10.get(), (LineListRemoteSource) singletonComponent.provider28.get(),
                        (LocalStore) singletonComponent.provider32.get());
            case 8:
                return new DefaultSmsTemplatesViewModel(ContextHelper.application(singletonComponent.appModule.context), (SmsTemplateRepository) singletonComponent.provider34.get());
            case 9:
                // The session comes from provider5, the same object that SingletonComponent also
                // exposes as sessionProvider.
                return new HomeViewModel(ContextHelper.application(singletonComponent.appModule.context), (WalletRepository) singletonComponent.provider26.get(), (Session) singletonComponent.provider5.get());
            case 10:
                return new InboxViewModel(ContextHelper.application(singletonComponent.appModule.context), (InboxRepository) singletonComponent.provider35.get());
            case 11:
                return new LbsEditViewModel(ContextHelper.application(singletonComponent.appModule.context), (RequestRemoteSource) singletonComponent.provider37.get(), viewModelImpl.savedStateHandle);
            case 12:
                return new LbsPaymentViewModel(ContextHelper.application(singletonComponent.appModule.context), (RequestRemoteSource) singletonComponent.provider37.get());
            // This case takes the most dependencies. The arguments are fetched in constructor
            // order, so provider42 is asked before provider41.
            case 13:
                // Every case that takes a context passes it through ContextHelper.application.
                return new AuthViewModel(ContextHelper.application(singletonComponent.appModule.context), (AuthRepository) singletonComponent.provider39.get(), (Session) singletonComponent.provider5.get(), (CredentialBuffer) singletonComponent.provider42.get(),
                        (ProfileStore) singletonComponent.provider41.get());
            case 14:
                return new PhonebookContactsViewModel(ContextHelper.application(singletonComponent.appModule.context), (PhonebookRemoteDataSource) singletonComponent.provider16.get(), viewModelImpl.savedStateHandle);
            case 15:
                // Casts provider5 to AuthSessionRepository where cases 9, 13 and 18 cast it to
                // Session. This case throws ClassCastException unless the session object also
                // implements that type.
                return new PhonebookViewModel(ContextHelper.application(singletonComponent.appModule.context), (PhonebookRemoteDataSource) singletonComponent.provider16.get(), (AuthSessionRepository) singletonComponent.provider5.get(), viewModelImpl.savedStateHandle);
            case 16:
                return new PagedListViewModel(ContextHelper.application(singletonComponent.appModule.context), (PhonebookRemoteDataSource) singletonComponent.provider16.get());
            case 17:
                return new ContactsSyncViewModel(ContextHelper.application(singletonComponent.appModule.context), (PhonebookRemoteDataSource) singletonComponent.provider16.get());
            case 18:
                // Written fully qualified because app.auth2 also has a ProfileViewModel (case 29),
                // and importing both simple names would clash.
                return new app.profile.ProfileViewModel(ContextHelper.application(singletonComponent.appModule.context), (AuthRepository) singletonComponent.provider39.get(), (Session) singletonComponent.provider5.get(), (WalletRepository) singletonComponent.provider26.get(),
                        (DatabaseBackup) singletonComponent.provider43.get());
            case 19:
                return new SmsSetupViewModel(ContextHelper.application(singletonComponent.appModule.context), (AuthRepository) singletonComponent.provider39.get());
            case 20:
                return new ReportItemsViewModel(ContextHelper.application(singletonComponent.appModule.context), (SendRequestRemoteSource) singletonComponent.provider44.get());
            case 21:
                return new SendRequestItemsViewModel(ContextHelper.application(singletonComponent.appModule.context), (SendRequestRemoteSource) singletonComponent.provider44.get(), viewModelImpl.savedStateHandle);
            case 22:
                return new ComposeViewModel(ContextHelper.application(singletonComponent.appModule.context), (LineListRemoteSource) singletonComponent.provider28.get(), (SmsRemoteSource2) singletonComponent.provider46.get(), viewModelImpl.savedStateHandle);
            case 23:
                // Depends on nothing but the application: no repository and no handle.
                return new ContactsViewModel(ContextHelper.application(singletonComponent.appModule.context));
            case 24:
                return new DetailViewModel(ContextHelper.application(singletonComponent.appModule.context), (SmsRemoteSource) singletonComponent.provider48.get());
            case 25:
                return new GroupViewModel(ContextHelper.application(singletonComponent.appModule.context), (SmsRemoteSource) singletonComponent.provider48.get(), viewModelImpl.savedStateHandle);
            case 26:
                // Uses two remote sources at once: SMS data from provider48 and phonebook data
                // from provider16.
                return new SmsGroupsViewModel(ContextHelper.application(singletonComponent.appModule.context), (SmsRemoteSource) singletonComponent.provider48.get(), (PhonebookRemoteDataSource) singletonComponent.provider16.get());
            case 27:
                return new TicketListViewModel(ContextHelper.application(singletonComponent.appModule.context), (TicketRepository) singletonComponent.provider30.get());
            case 28:
                return new TicketViewModel(ContextHelper.application(singletonComponent.appModule.context), (TicketRepository) singletonComponent.provider30.get(), viewModelImpl.savedStateHandle);
            case 29:
                // The app.auth2 ProfileViewModel, kept apart from case 18's class by its full
                // name.
                return new app.auth2.ProfileViewModel(ContextHelper.application(singletonComponent.appModule.context), (MiteTroSource) singletonComponent.provider0.get());
            case 30:
                // Shares provider39, provider42 and provider41 with case 13 but, unlike that case,
                // takes no session.
                return new LoginViewModel(ContextHelper.application(singletonComponent.appModule.context), (AuthRepository) singletonComponent.provider39.get(), (CredentialBuffer) singletonComponent.provider42.get(), (ProfileStore) singletonComponent.provider41.get());
            case 31:
                // The highest valid index. ViewModelImpl creates providers for indexes 0 through
                // 31, so none of its providers reaches the default branch.
                return new TemplateListViewModel(ContextHelper.application(singletonComponent.appModule.context), (SmsTemplateRepository) singletonComponent.provider34.get());
            // AssertionError is an Error rather than an Exception, so callers that catch Exception
            // will not absorb it.
            default:
                // Reached for any index outside 0 to 31. The error carries the bad index, e.g.
                // AssertionError(32).
                throw new AssertionError(index);
        }
    }
}
