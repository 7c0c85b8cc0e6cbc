package app.mitetro;

/**
 * Hilt's generated injector of one of the call-thanks fragments: the fragment component implements it. It
 * declares no member, as those fragments take nothing injected through it.
 */
public interface DetailFragmentInjector {
}
