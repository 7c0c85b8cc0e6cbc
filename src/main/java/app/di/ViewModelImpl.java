/*
 * Supplies one map from view-model class names to providers for each SavedStateHandle. The
 * constructor first stores the handle, then creates 32 SwitchingProviders, each bound to one index
 * and to this instance. getHiltViewModelMap registers those providers under class names and wraps
 * them in Dagger's LazyClassKeyMap. Each provider reads savedStateHandle through this instance, so
 * the handle must already be set when any provider runs. No view model is built until a provider's
 * get() is called.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.LazyClassKeyMap;

/**
 * One instance per SavedStateHandle. It holds 32 SwitchingProviders that share this handle and the
 * singleton component.
 */
public final class ViewModelImpl implements viewmodel.ViewModelMapEntryPoint, generated.ComponentMarker {
    /**
     * Final, so every view model built through this instance receives the same handle.
     * SwitchingProvider cases 2, 3, 5, 11, 14, 15, 21, 22, 25 and 28 read it.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Each field's number equals the SwitchingProvider index it was built with. For example,
     * provider0 builds BulkSmsViewModel and provider31 builds TemplateListViewModel.
     */
    public final SwitchingProvider provider0;

    public final SwitchingProvider provider1;

    public final SwitchingProvider provider2;

    public final SwitchingProvider provider3;

    public final SwitchingProvider provider4;

    public final SwitchingProvider provider5;

    public final SwitchingProvider provider6;

    public final SwitchingProvider provider7;

    public final SwitchingProvider provider8;

    public final SwitchingProvider provider9;

    public final SwitchingProvider provider10;

    public final SwitchingProvider provider11;

    public final SwitchingProvider provider12;

    public final SwitchingProvider provider13;

    public final SwitchingProvider provider14;

    public final SwitchingProvider provider15;

    public final SwitchingProvider provider16;

    public final SwitchingProvider provider17;

    /**
     * Builds the app.profile ProfileViewModel. The app.auth2 class of the same simple name is
     * built by provider29.
     */
    public final SwitchingProvider provider18;

    public final SwitchingProvider provider19;

    public final SwitchingProvider provider20;

    public final SwitchingProvider provider21;

    public final SwitchingProvider provider22;

    /**
     * Builds ContactsViewModel, which needs only the application.
     */
    public final SwitchingProvider provider23;

    public final SwitchingProvider provider24;

    public final SwitchingProvider provider25;

    public final SwitchingProvider provider26;

    public final SwitchingProvider provider27;

    public final SwitchingProvider provider28;

    public final SwitchingProvider provider29;

    public final SwitchingProvider provider30;

    public final SwitchingProvider provider31;

    /**
     * The handle given here is the one every handle-taking case in SwitchingProvider receives. A
     * second ViewModelImpl with another handle gets its own 32 providers.
     */
    public ViewModelImpl(SingletonComponent singletonComponent,
                      ActivityComponent activityComponentImpl,
                      SavedStateHandle savedStateHandle) {
        // Assigned before any provider is created, so a provider's get() never finds this field
        // unset.
        this.savedStateHandle = savedStateHandle;
        // Each SwitchingProvider receives this while this constructor is still running. That works
        // because SwitchingProvider's constructor only stores the reference and does not read from
        // it.
        this.provider0 = new SwitchingProvider(singletonComponent, this, 0);
        this.provider1 = new SwitchingProvider(singletonComponent, this, 1);
        this.provider2 = new SwitchingProvider(singletonComponent, this, 2);
        this.provider3 = new SwitchingProvider(singletonComponent, this, 3);
        this.provider4 = new SwitchingProvider(singletonComponent, this, 4);
        this.provider5 = new SwitchingProvider(singletonComponent, this, 5);
        this.provider6 = new SwitchingProvider(singletonComponent, this, 6);
        this.provider7 = new SwitchingProvider(singletonComponent, this, 7);
        this.provider8 = new SwitchingProvider(singletonComponent, this, 8);
        this.provider9 = new SwitchingProvider(singletonComponent, this, 9);
        this.provider10 = new SwitchingProvider(singletonComponent, this, 10);
        this.provider11 = new SwitchingProvider(singletonComponent, this, 11);
        this.provider12 = new SwitchingProvider(singletonComponent, this, 12);
        this.provider13 = new SwitchingProvider(singletonComponent, this, 13);
        this.provider14 = new SwitchingProvider(singletonComponent, this, 14);
        this.provider15 = new SwitchingProvider(singletonComponent, this, 15);
        this.provider16 = new SwitchingProvider(singletonComponent, this, 16);
        this.provider17 = new SwitchingProvider(singletonComponent, this, 17);
        this.provider18 = new SwitchingProvider(singletonComponent, this, 18);
        this.provider19 = new SwitchingProvider(singletonComponent, this, 19);
        this.provider20 = new SwitchingProvider(singletonComponent, this, 20);
        this.provider21 = new SwitchingProvider(singletonComponent, this, 21);
        this.provider22 = new SwitchingProvider(singletonComponent, this, 22);
        this.provider23 = new SwitchingProvider(singletonComponent, this, 23);
        this.provider24 = new SwitchingProvider(singletonComponent, this, 24);
        this.provider25 = new SwitchingProvider(singletonComponent, this, 25);
        this.provider26 = new SwitchingProvider(singletonComponent, this, 26);
        this.provider27 = new SwitchingProvider(singletonComponent, this, 27);
        this.provider28 = new SwitchingProvider(singletonComponent, this, 28);
        this.provider29 = new SwitchingProvider(singletonComponent, this, 29);
        this.provider30 = new SwitchingProvider(singletonComponent, this, 30);
        this.provider31 = new SwitchingProvider(singletonComponent, this, 31);
    }

    /**
     * The provider of each injectable view model by class, under the same class names as
     * ViewModelComponent.viewModelKeys.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new builder, sized for 32 entries, is created on every call. The values are the same
        // 32 final fields each time, so maps from repeated calls on one ViewModelImpl lead to the
        // same handle.
        injection.KeyMapBuilder<Provider<ViewModel>> providers = new injection.KeyMapBuilder<>(32);
        // The raw Provider cast turns off the generic check. SwitchingProvider.get() returns
        // Object, and nothing here verifies that it builds a ViewModel of the class named next to
        // it.
        providers.put((Provider) provider0, "app.flow.BulkSmsViewModel");
        providers.put((Provider) provider1, "app.mitetro.SubscriptionViewModel");
        providers.put((Provider) provider2, "app.mitetro.PatternViewModel");
        providers.put((Provider) provider3, "app.mitetro.PatternPreviewViewModel");
        providers.put((Provider) provider4, "app.mitetro.EventViewModel");
        providers.put((Provider) provider5, "app.mitetro.PeriodViewModel");
        providers.put((Provider) provider6, "app.support.SupportViewModel");
        providers.put((Provider) provider7, "app.soldebex.ui.SoldeBexViewModel");
        providers.put((Provider) provider8, "templates.DefaultSmsTemplatesViewModel");
        providers.put((Provider) provider9, "app.home.HomeViewModel");
        providers.put((Provider) provider10, "app.inbox2.InboxViewModel");
        providers.put((Provider) provider11, "app.lbs.LbsEditViewModel");
        providers.put((Provider) provider12, "app.lbs.LbsPaymentViewModel");
        providers.put((Provider) provider13, "app.auth2.AuthViewModel");
        providers.put((Provider) provider14, "app.phonebook.PhonebookContactsViewModel");
        providers.put((Provider) provider15, "app.phonebook.PhonebookViewModel");
        providers.put((Provider) provider16, "app.phonebook.PagedListViewModel");
        providers.put((Provider) provider17, "app.profile.ContactsSyncViewModel");
        // Index 18 is registered under the app.profile name and index 29 under the app.auth2 name.
        // Each name must stay paired with the case that builds its class.
        providers.put((Provider) provider18, "app.profile.ProfileViewModel");
        providers.put((Provider) provider19, "app.auth2.SmsSetupViewModel");
        providers.put((Provider) provider20, "app.ui.listeners.ReportItemsViewModel");
        providers.put((Provider) provider21, "app.ui.listeners.SendRequestItemsViewModel");
        providers.put((Provider) provider22, "app.dashboard.ComposeViewModel");
        providers.put((Provider) provider23, "app.contacts.ContactsViewModel");
        providers.put((Provider) provider24, "app.backup.DetailViewModel");
        providers.put((Provider) provider25, "app.backup.GroupViewModel");
        providers.put((Provider) provider26, "app.backup.SmsGroupsViewModel");
        providers.put((Provider) provider27, "app.support.TicketListViewModel");
        providers.put((Provider) provider28, "app.support.TicketViewModel");
        providers.put((Provider) provider29, "app.auth2.ProfileViewModel");
        providers.put((Provider) provider30, "app.auth2.LoginViewModel");
        providers.put((Provider) provider31, "app.templates.TemplateListViewModel");
        // Dagger's LazyClassKeyMap matches a requested Class by its name against these strings.
        // Each string must therefore equal the view model's fully qualified class name exactly.
        return LazyClassKeyMap.of(providers.map);
    }

    // No view model here is created with assisted injection.
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is immutable, so callers receive a map they cannot add assisted
        // entries to.
        return Collections.emptyMap();
    }
}
