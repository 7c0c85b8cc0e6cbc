package viewmodel;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment component as DefaultViewModelFactories.getFragmentFactory reads it: the component type and
 * Hilt's FragmentEntryPoint.
 */
public interface FragmentViewModelEntryPoint extends FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
}
