/*
 * Sits between the activity component and its fragments. It injects MainActivity's fields from
 * singleton providers and publishes the set of view-model class names available for injection. It
 * combines that set with a new ViewModelComponentBuilder to create Hilt's InternalFactoryFactory.
 * Fragment components are built from here, and FragmentComponent delegates its factory requests
 * back to this class. Nothing is cached: key maps, builders and factories are rebuilt on every
 * call.
 */
package app.di;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponent implements host.HostActivityInjector, viewmodel.ActivityViewModelEntryPoint, viewmodel.ViewModelKeysEntryPoint, managers.ActivityContextEntryPoint, generated.ComponentMarker {
    public final SingletonComponent singletonComponent;
    public final ViewModelComponent self = this;
    public final ActivityComponent activityComponent;

    public ViewModelComponent(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    // Keys are the class names of the injectable view models.
    public final injection.KeyMap viewModelKeys() {
        // Every entry gets the value TRUE, so only which class names are present carries meaning.
        injection.KeyMapBuilder keysBuilder = new injection.KeyMapBuilder(0);
        Boolean trueValue = Boolean.TRUE;
        // These 32 names match the names in ViewModelImpl.getHiltViewModelMap one for one and in
        // the same order. Adding a view model means adding its name to both lists and a case to
        // SwitchingProvider.
        keysBuilder.put(trueValue, "app.flow.BulkSmsViewModel");
        keysBuilder.put(trueValue, "app.mitetro.SubscriptionViewModel");
        keysBuilder.put(trueValue, "app.mitetro.PatternViewModel");
        keysBuilder.put(trueValue, "app.mitetro.PatternPreviewViewModel");
        keysBuilder.put(trueValue, "app.mitetro.EventViewModel");
        keysBuilder.put(trueValue, "app.mitetro.PeriodViewModel");
        keysBuilder.put(trueValue, "app.support.SupportViewModel");
        keysBuilder.put(trueValue, "app.soldebex.ui.SoldeBexViewModel");
        keysBuilder.put(trueValue, "templates.DefaultSmsTemplatesViewModel");
        keysBuilder.put(trueValue, "app.home.HomeViewModel");
        keysBuilder.put(trueValue, "app.inbox2.InboxViewModel");
        keysBuilder.put(trueValue, "app.lbs.LbsEditViewModel");
        keysBuilder.put(trueValue, "app.lbs.LbsPaymentViewModel");
        keysBuilder.put(trueValue, "app.auth2.AuthViewModel");
        keysBuilder.put(trueValue, "app.phonebook.PhonebookContactsViewModel");
        keysBuilder.put(trueValue, "app.phonebook.PhonebookViewModel");
        keysBuilder.put(trueValue, "app.phonebook.PagedListViewModel");
        keysBuilder.put(trueValue, "app.profile.ContactsSyncViewModel");
        keysBuilder.put(trueValue, "app.profile.ProfileViewModel");
        keysBuilder.put(trueValue, "app.auth2.SmsSetupViewModel");
        keysBuilder.put(trueValue, "app.ui.listeners.ReportItemsViewModel");
        keysBuilder.put(trueValue, "app.ui.listeners.SendRequestItemsViewModel");
        keysBuilder.put(trueValue, "app.dashboard.ComposeViewModel");
        keysBuilder.put(trueValue, "app.contacts.ContactsViewModel");
        keysBuilder.put(trueValue, "app.backup.DetailViewModel");
        keysBuilder.put(trueValue, "app.backup.GroupViewModel");
        keysBuilder.put(trueValue, "app.backup.SmsGroupsViewModel");
        keysBuilder.put(trueValue, "app.support.TicketListViewModel");
        keysBuilder.put(trueValue, "app.support.TicketViewModel");
        keysBuilder.put(trueValue, "app.auth2.ProfileViewModel");
        keysBuilder.put(trueValue, "app.auth2.LoginViewModel");
        keysBuilder.put(trueValue, "app.templates.TemplateListViewModel");
        Map keys = keysBuilder.map;
        // Both branches return an unmodifiable map, so callers cannot add names.
        // Collections.unmodifiableMap wraps the builder's map as a read-only view rather than
        // copying it.
        Map result = keys.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(keys);
        return new injection.KeyMap(result);
    }

    // MainActivity's member injection: the session and the version fetcher (SingletonFactory cases 5 and 18).
    @Override
    public final void injectMainActivity(com.taldetor.sms.ui.main.MainActivity activity) {
        // The casts require provider5 to yield a model.Session and provider18 an
        // AppVersionFetcher. If either yields another type, a ClassCastException is thrown during
        // injection, before the activity uses the field.
        activity.helper = (model.Session) singletonComponent.provider5.get();
        activity.controller = (app.network2.AppVersionFetcher) singletonComponent.provider18.get();
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Rebuilds the whole key map on every call instead of returning a stored one.
        return viewModelKeys();
    }

    @Override
    public final injection.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call creates a new builder holding the singleton component and the parent activity
        // component.
        return new injection.ViewModelComponentBuilder(2, singletonComponent, activityComponent);
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls viewModelKeys again rather than reusing an earlier result. Each factory therefore
        // gets its own freshly built key map together with a new component builder.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final FragmentBuilder fragmentComponentBuilder() {
        // Each call creates a new FragmentBuilder holding the singleton component and this
        // instance.
        return new FragmentBuilder(singletonComponent, this);
    }
}
