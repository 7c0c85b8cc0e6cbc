package managers;

/**
 * Hilt's ActivityRetainedComponentBuilderEntryPoint as the singleton component implements it.
 */
public interface RetainedBuilderEntryPoint extends dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
}
