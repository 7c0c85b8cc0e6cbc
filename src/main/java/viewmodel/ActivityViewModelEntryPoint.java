package viewmodel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt's DefaultViewModelFactories.ActivityEntryPoint of the activity component.
 */
public interface ActivityViewModelEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
}
