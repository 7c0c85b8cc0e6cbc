package generated;

/**
 * Hilt's marker of generated components.
 */
public interface ComponentMarker extends dagger.hilt.internal.GeneratedComponent {
}
