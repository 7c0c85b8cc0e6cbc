package app.backup;

/**
 * Hilt's generated injector of one of the SMS group fragments: the fragment component implements it. It
 * declares no member, as those fragments take nothing injected through it.
 */
public interface ListFragmentInjector {
}
