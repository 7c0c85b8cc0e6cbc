package entry;

/**
 * Hilt's entry point that FragmentGetContextFix reads from the singleton component.
 */
public interface SingletonEntryPoint extends dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
}
