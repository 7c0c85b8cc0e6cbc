package managers;

/**
 * Hilt's ActivityRetainedComponentBuilderEntryPoint of the singleton component; its builder (the activity-retained component) comes with the activity components.
 */
public interface RetainedBuilderEntryPoint {
}
