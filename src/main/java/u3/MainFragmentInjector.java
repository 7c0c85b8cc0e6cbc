package u3;

/**
 * Hilt's generated injector of one of the default SMS text fragments: the fragment component implements it. It
 * declares no member, as those fragments take nothing injected through it.
 */
public interface MainFragmentInjector {
}
