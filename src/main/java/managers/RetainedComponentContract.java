package managers;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * The activity-retained component as Hilt's ActivityRetainedComponentManager reads it: the component type and
 * the entry point that hands out its retained lifecycle (through the library's public wrapper of that
 * package-private interface).
 */
public interface RetainedComponentContract extends ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
}
