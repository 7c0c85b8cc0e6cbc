/*
 * Ties an activity-retained scope to the application-wide SingletonComponent. It hands out one
 * lifecycle object through a wrapped ObjectProvider and creates ActivityBuilder instances that
 * carry both this component and the singleton component.
 */
package app.di;

public final class ActivityComponent implements managers.RetainedComponentContract, managers.ActivityBuilderEntryPoint, generated.ComponentMarker {
    public final SingletonComponent singletonComponent;
    public final ActivityComponent self = this;
    public final injection.InstanceProvider scopedProvider;

    public ActivityComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // ObjectProvider builds a new RetainedLifecycleImpl on every get, so whether repeated
        // lifecycle calls see the same object depends on the Providers.cached wrapper.
        this.scopedProvider = injection.Providers.cached(new ObjectProvider());
    }

    // The one lifecycle of this retained component; Hilt's manager dispatches its onCleared.
    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) scopedProvider.get();
    }

    @Override
    public final ActivityBuilder activityComponentBuilder() {
        return new ActivityBuilder(singletonComponent, this);
    }
}
