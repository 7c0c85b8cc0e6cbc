/*
 * Acts as the fragment-level component. It implements the member-injector interfaces of many
 * feature packages together with the fragment view-model entry point. It keeps references to the
 * singleton component and to the ViewModelComponent it belongs to, and holds no other state. Its
 * one method passes view-model factory creation to that ViewModelComponent, so fragment and
 * activity view models are resolved from the same key list and component builder.
 */
package app.di;

public final class FragmentComponent implements app.auth2.ListFragmentInjector, app.auth2.DetailFragmentInjector, app.auth2.EditFragmentInjector, app.auth2.DialogFragmentInjector, app.auth2.SheetFragmentInjector, app.mitetro.ListFragmentInjector, app.mitetro.DetailFragmentInjector, app.mitetro.EditFragmentInjector, app.mitetro.DialogFragmentInjector, app.mitetro.SheetFragmentInjector, app.mitetro.SettingsFragmentInjector, app.soldebex.ui.ListFragmentInjector, app.soldebex.ui.DetailFragmentInjector,
        u3.MainFragmentInjector, app.home.MainFragmentInjector, app.inbox2.MainFragmentInjector, app.profile.ListFragmentInjector, app.profile.DetailFragmentInjector, app.profile.EditFragmentInjector, app.ui.listeners.ListFragmentInjector, app.ui.listeners.DetailFragmentInjector, app.flow.MainFragmentInjector, app.dashboard.MainFragmentInjector, app.contacts.MainFragmentInjector, app.backup.ListFragmentInjector, app.backup.DetailFragmentInjector, app.backup.EditFragmentInjector, app.lbs.ListFragmentInjector, app.lbs.DetailFragmentInjector, app.lbs.EditFragmentInjector,
        app.lbs.DialogFragmentInjector, app.phonebook.ListFragmentInjector, app.phonebook.DetailFragmentInjector, app.phonebook.EditFragmentInjector, screens.MainFragmentInjector, app.support.ListFragmentInjector, app.support.DetailFragmentInjector, app.support.EditFragmentInjector, viewmodel.FragmentViewModelEntryPoint, generated.ComponentMarker {
    public final SingletonComponent singletonComponent;
    public final ViewModelComponent viewModelComponent;

    /**
     * Both components are stored exactly as given, and nothing here checks them for null. A null
     * viewModelComponent therefore fails only when getHiltInternalFactoryFactory is first called.
     */
    public FragmentComponent(SingletonComponent singletonComponent, ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    // The fragments' view models come from the same factory factory as the activity's.
    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached here. Each call asks the parent for a fresh factory, and the parent
        // rebuilds its key map and ViewModelComponentBuilder every time.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }
}
