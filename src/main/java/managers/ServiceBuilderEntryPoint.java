package managers;

/**
 * Hilt's ServiceComponentBuilderEntryPoint of the singleton component; its builder comes with the service component.
 */
public interface ServiceBuilderEntryPoint {
}
