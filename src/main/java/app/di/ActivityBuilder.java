/*
 * Builds the per-activity Hilt component. activity(...) must be called with a non-null activity
 * before build(), which then creates a ViewModelComponent from the two parent components.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Hilt's builder of an activity's component (ViewModelComponent here), handed out by the activity-retained
 * component to ActivityComponentManager.
 */
public final class ActivityBuilder implements ActivityComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ActivityComponent activityComponent;
    public Activity activity;

    public ActivityBuilder(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final ActivityBuilder activity(Activity activity) {
        // A null activity fails here rather than at build.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // The activity is only checked, not passed on, so the built component holds just the
        // parent components.
        return new ViewModelComponent(singletonComponent, activityComponent);
    }
}
