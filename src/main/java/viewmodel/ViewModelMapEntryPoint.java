package viewmodel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * The view-model component as HiltViewModelFactory reads it: the component type and Hilt's
 * ViewModelFactoriesEntryPoint (the providers of the injectable view models by class).
 */
public interface ViewModelMapEntryPoint extends ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
