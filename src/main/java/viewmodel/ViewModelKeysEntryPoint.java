package viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

/**
 * Hilt's HiltViewModelFactory.ActivityCreatorEntryPoint of the activity component (the view-model keys and the
 * view-model component builder), through the library's public wrapper of that package-private interface.
 */
public interface ViewModelKeysEntryPoint extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
}
