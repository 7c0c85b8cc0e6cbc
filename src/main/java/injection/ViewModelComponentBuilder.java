/*
 * Collects a SavedStateHandle and a ViewModelLifecycle through chained setters, then builds a
 * ViewModelImpl from the handle and the singleton and activity components fixed at construction.
 * Both setters must be called before build(). Each setter rejects null at once and returns this
 * same builder, so state accumulates in one instance, and a later build reuses whatever was set
 * last.
 */
package injection;

import androidx.lifecycle.SavedStateHandle;

import app.di.ActivityComponent;
import app.di.SingletonComponent;
import app.di.ViewModelImpl;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;

/**
 * Hilt's builder of the view-model component. HiltViewModelFactory gives it the SavedStateHandle and the
 * lifecycle of each view model it creates, then builds a ViewModelImpl over this activity's singleton and
 * activity-retained components.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    /**
     * Which of Hilt's builders taking these two components this one is (R8 merged them into one class);
     * the app constructs kind 2, the view-model component builder.
     */
    public final int kind;
    /**
     * The two components are fixed at construction and passed unchanged into every ViewModelImpl
     * this builder makes.
     */
    public final SingletonComponent singletonComponent;
    public final ActivityComponent activityComponent;
    /**
     * These two fields are null until their setters run; build() checks both fields.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    /**
     * The kind is only stored, and build() produces a ViewModelImpl whatever its value.
     */
    public ViewModelComponentBuilder(int kind, SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.kind = kind;
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws NullPointerException on null, so a missing handle fails here rather
        // than later in build().
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public final ViewModelImpl build() {
        // If either setter was skipped, checkBuilderRequirement throws IllegalStateException
        // naming the missing class. The lifecycle is checked here but is not passed into
        // ViewModelImpl.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelImpl(singletonComponent, activityComponent, savedStateHandle);
    }
}
