package managers;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The activity component as the contexts under the activity reach it: the component type and Hilt's
 * FragmentComponentBuilderEntryPoint, through which FragmentComponentManager builds each fragment's component.
 */
public interface ActivityContextEntryPoint extends ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
}
