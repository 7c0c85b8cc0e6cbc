package managers;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt's ActivityComponentBuilderEntryPoint of the activity-retained component: ActivityComponentManager builds
 * each activity's component through it.
 */
public interface ActivityBuilderEntryPoint extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
