/*
 * Builds the activity-retained Hilt component. savedStateHandleHolder(...) must supply a non-null
 * holder first, and build() then creates an ActivityComponent from the singleton component alone.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Hilt's builder of the activity-retained component, handed out by the singleton component to
 * ActivityRetainedComponentManager once per retained activity (it survives configuration changes).
 */
public final class RetainedBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonComponent singletonComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public RetainedBuilder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final RetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // checkNotNull rejects a null holder at this call, and checkBuilderRequirement in build
        // rejects a build with no holder set.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    // No activity-retained binding reads the holder, so the component does not keep it.
    @Override
    public final ActivityComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityComponent(singletonComponent);
    }
}
