package components;

/**
 * Hilt's GeneratedComponentManager as the app's component holders (application, service, fragments) implement it.
 */
public interface GeneratedComponentOwner extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
