package app.di;

public final class ActivityComponent implements managers.RetainedComponentContract, managers.ActivityBuilderEntryPoint, generated.ComponentMarker {
    public final SingletonComponent singletonComponent;
    public final ActivityComponent self = this;
    public final injection.InstanceProvider scopedProvider;

    public ActivityComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The wrapped ObjectProvider would make a new RetainedLifecycle on each get(). This
        // Providers.cached wrapper is created once per ActivityComponent.
        this.scopedProvider = injection.Providers.cached(new ObjectProvider());
    }
}
