package managers;

/**
 * Hilt's ServiceComponentBuilderEntryPoint as the singleton component implements it.
 */
public interface ServiceBuilderEntryPoint extends dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
