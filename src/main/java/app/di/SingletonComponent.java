/*
 * Acts as the application-wide root component. It keeps the AppContextModule and fifty-one
 * InstanceProvider fields: provider0 through provider49, plus sessionProvider, which aliases
 * provider5. Every provider field is final and is filled once in the constructor from c_2.g, which
 * receives this component and the field's number. SwitchingProvider and ViewModelComponent read
 * these fields directly by number, so that numbering is shared state across files. The component
 * also creates the retained and service builders and passes itself to each, so every child
 * component reaches this same root.
 */
package app.di;

public final class SingletonComponent implements di.LoginViewModel, startup.StartupEntryPoint, app.mitetro.CallEntryPoint, sync.SyncEntryPoint, entry.SingletonEntryPoint, managers.RetainedBuilderEntryPoint, managers.ServiceBuilderEntryPoint, generated.ComponentMarker {
    /**
     * Always refers to this instance. Field initializers run before the constructor body, so self
     * is already set when the provider assignments pass this out.
     */
    public final SingletonComponent self = this;
    /**
     * SwitchingProvider reads appModule.context and passes it through ContextHelper.application
     * for every view model that takes a context.
     */
    public final modules.AppContextModule appModule;
    public final injection.InstanceProvider provider2;
    /**
     * SwitchingProvider cases 1, 3, 4, 5 and 29 read provider0 (declared below) as MiteTroSource.
     */
    public final injection.InstanceProvider provider1;
    public final injection.InstanceProvider provider6;
    /**
     * Cases 9, 13 and 18 read provider5 as model.Session, and case 15 reads it as
     * AuthSessionRepository. MainActivity injection also casts it to Session, so the object it
     * yields must be an instance of both types.
     */
    public final injection.InstanceProvider provider5;
    /** The Session provider (provider5) under the name the session gate reads it by. */
    public final injection.InstanceProvider sessionProvider;
    public final injection.InstanceProvider provider4;
    public final injection.InstanceProvider provider7;
    public final injection.InstanceProvider provider8;
    public final injection.InstanceProvider provider3;
    public final injection.InstanceProvider provider0;
    public final injection.InstanceProvider provider14;
    public final injection.InstanceProvider provider15;
    public final injection.InstanceProvider provider13;
    /**
     * SwitchingProvider cases 2, 3 and 7 read provider10 (declared below) as SmsRepository.
     */
    public final injection.InstanceProvider provider12;
    public final injection.InstanceProvider provider11;
    public final injection.InstanceProvider provider10;
    public final injection.InstanceProvider provider17;
    /**
     * Cases 7, 14, 15, 16, 17 and 26 read provider16 as PhonebookRemoteDataSource, which makes it
     * the most widely shared view-model dependency.
     */
    public final injection.InstanceProvider provider16;
    public final injection.InstanceProvider provider9;
    public final injection.InstanceProvider provider20;
    public final injection.InstanceProvider provider21;
    public final injection.InstanceProvider provider19;
    /**
     * MainActivity injection reads provider18 as AppVersionFetcher.
     */
    public final injection.InstanceProvider provider18;
    public final injection.InstanceProvider provider23;
    public final injection.InstanceProvider provider22;
    public final injection.InstanceProvider provider25;
    public final injection.InstanceProvider provider24;
    public final injection.InstanceProvider provider27;
    /**
     * Cases 1, 9 and 18 read provider26 as WalletRepository, and cases 1, 7 and 22 read provider28
     * (just below) as LineListRemoteSource.
     */
    public final injection.InstanceProvider provider26;
    public final injection.InstanceProvider provider29;
    public final injection.InstanceProvider provider28;
    public final injection.InstanceProvider provider31;
    /**
     * Cases 6, 27 and 28 read provider30 as TicketRepository.
     */
    public final injection.InstanceProvider provider30;
    public final injection.InstanceProvider provider33;
    public final injection.InstanceProvider provider32;
    public final injection.InstanceProvider provider34;
    public final injection.InstanceProvider provider36;
    public final injection.InstanceProvider provider35;
    public final injection.InstanceProvider provider38;
    public final injection.InstanceProvider provider37;
    public final injection.InstanceProvider provider40;
    /**
     * Cases 13, 18, 19 and 30 read provider39 as AuthRepository. Cases 13 and 30 also read
     * provider41 as ProfileStore and provider42 as CredentialBuffer.
     */
    public final injection.InstanceProvider provider39;
    public final injection.InstanceProvider provider41;
    public final injection.InstanceProvider provider42;
    public final injection.InstanceProvider provider43;
    public final injection.InstanceProvider provider45;
    public final injection.InstanceProvider provider44;
    public final injection.InstanceProvider provider47;
    public final injection.InstanceProvider provider46;
    public final injection.InstanceProvider provider49;
    /**
     * Cases 24, 25 and 26 read provider48 as SmsRemoteSource.
     */
    public final injection.InstanceProvider provider48;

    /**
     * The assignments run in a fixed, non-numeric order (2, 1, 6, 5, 4, 7, ...), and each field
     * gets c_2.g's result for its own number; for example, provider22 comes from g(this, 22).
     * Because this is passed out while the constructor is still running, any provider field
     * assigned later in the order is still null at the moment of each earlier call.
     */
    public SingletonComponent(modules.AppContextModule appModule) {
        this.appModule = appModule;
        this.provider2 = androidx.datastore.preferences.protobuf.c_2.g(this, 2);
        this.provider1 = androidx.datastore.preferences.protobuf.c_2.g(this, 1);
        this.provider6 = androidx.datastore.preferences.protobuf.c_2.g(this, 6);
        this.provider5 = androidx.datastore.preferences.protobuf.c_2.g(this, 5);
        // Assigned right after provider5 from that field itself, so both names refer to one
        // provider object rather than two separate results of c_2.g.
        this.sessionProvider = this.provider5;
        this.provider4 = androidx.datastore.preferences.protobuf.c_2.g(this, 4);
        this.provider7 = androidx.datastore.preferences.protobuf.c_2.g(this, 7);
        this.provider8 = androidx.datastore.preferences.protobuf.c_2.g(this, 8);
        this.provider3 = androidx.datastore.preferences.protobuf.c_2.g(this, 3);
        this.provider0 = androidx.datastore.preferences.protobuf.c_2.g(this, 0);
        this.provider14 = androidx.datastore.preferences.protobuf.c_2.g(this, 14);
        this.provider15 = androidx.datastore.preferences.protobuf.c_2.g(this, 15);
        this.provider13 = androidx.datastore.preferences.protobuf.c_2.g(this, 13);
        this.provider12 = androidx.datastore.preferences.protobuf.c_2.g(this, 12);
        this.provider11 = androidx.datastore.preferences.protobuf.c_2.g(this, 11);
        this.provider10 = androidx.datastore.preferences.protobuf.c_2.g(this, 10);
        this.provider17 = androidx.datastore.preferences.protobuf.c_2.g(this, 17);
        this.provider16 = androidx.datastore.preferences.protobuf.c_2.g(this, 16);
        this.provider9 = androidx.datastore.preferences.protobuf.c_2.g(this, 9);
        this.provider20 = androidx.datastore.preferences.protobuf.c_2.g(this, 20);
        this.provider21 = androidx.datastore.preferences.protobuf.c_2.g(this, 21);
        this.provider19 = androidx.datastore.preferences.protobuf.c_2.g(this, 19);
        this.provider18 = androidx.datastore.preferences.protobuf.c_2.g(this, 18);
        this.provider23 = androidx.datastore.preferences.protobuf.c_2.g(this, 23);
        this.provider22 = androidx.datastore.preferences.protobuf.c_2.g(this, 22);
        this.provider25 = androidx.datastore.preferences.protobuf.c_2.g(this, 25);
        this.provider24 = androidx.datastore.preferences.protobuf.c_2.g(this, 24);
        this.provider27 = androidx.datastore.preferences.protobuf.c_2.g(this, 27);
        this.provider26 = androidx.datastore.preferences.protobuf.c_2.g(this, 26);
        this.provider29 = androidx.datastore.preferences.protobuf.c_2.g(this, 29);
        this.provider28 = androidx.datastore.preferences.protobuf.c_2.g(this, 28);
        this.provider31 = androidx.datastore.preferences.protobuf.c_2.g(this, 31);
        this.provider30 = androidx.datastore.preferences.protobuf.c_2.g(this, 30);
        this.provider33 = androidx.datastore.preferences.protobuf.c_2.g(this, 33);
        this.provider32 = androidx.datastore.preferences.protobuf.c_2.g(this, 32);
        this.provider34 = androidx.datastore.preferences.protobuf.c_2.g(this, 34);
        this.provider36 = androidx.datastore.preferences.protobuf.c_2.g(this, 36);
        this.provider35 = androidx.datastore.preferences.protobuf.c_2.g(this, 35);
        this.provider38 = androidx.datastore.preferences.protobuf.c_2.g(this, 38);
        this.provider37 = androidx.datastore.preferences.protobuf.c_2.g(this, 37);
        this.provider40 = androidx.datastore.preferences.protobuf.c_2.g(this, 40);
        this.provider39 = androidx.datastore.preferences.protobuf.c_2.g(this, 39);
        this.provider41 = androidx.datastore.preferences.protobuf.c_2.g(this, 41);
        this.provider42 = androidx.datastore.preferences.protobuf.c_2.g(this, 42);
        this.provider43 = androidx.datastore.preferences.protobuf.c_2.g(this, 43);
        this.provider45 = androidx.datastore.preferences.protobuf.c_2.g(this, 45);
        this.provider44 = androidx.datastore.preferences.protobuf.c_2.g(this, 44);
        this.provider47 = androidx.datastore.preferences.protobuf.c_2.g(this, 47);
        this.provider46 = androidx.datastore.preferences.protobuf.c_2.g(this, 46);
        this.provider49 = androidx.datastore.preferences.protobuf.c_2.g(this, 49);
        this.provider48 = androidx.datastore.preferences.protobuf.c_2.g(this, 48);
    }

    // The activity-retained component of each retained activity is built from here.
    @Override
    public final RetainedBuilder retainedComponentBuilder() {
        // Each call returns a new RetainedBuilder bound to this component, so two calls give two
        // independent builders that share one root.
        return new RetainedBuilder(this);
    }

    @Override
    public final ServiceBuilder serviceComponentBuilder() {
        // Like retainedComponentBuilder, this builds a new ServiceBuilder on every call, with this
        // component as its root.
        return new ServiceBuilder(this);
    }

    // Hilt's default: no @DisableFragmentGetContextFix binding.
    @Override
    public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // Collections.emptySet is immutable, so callers cannot add a value to the set they
        // receive.
        return java.util.Collections.emptySet();
    }
}
