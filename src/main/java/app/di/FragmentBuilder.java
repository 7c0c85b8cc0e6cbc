/*
 * Builds a fragment's Hilt component. fragment(...) records a non-null fragment, and build()
 * checks that one was set before creating a FragmentComponent from the singleton and
 * activity-level components.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Hilt's builder of a fragment's component, handed out by the activity's component to FragmentComponentManager.
 */
public final class FragmentBuilder implements FragmentComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ViewModelComponent viewModelComponent;
    public Fragment fragment;

    public FragmentBuilder(SingletonComponent singletonComponent, ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final FragmentBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentComponent build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        // The fragment itself is not passed to FragmentComponent; it only has to have been
        // supplied.
        return new FragmentComponent(singletonComponent, viewModelComponent);
    }
}
