package app.auth2;

/**
 * Hilt entry point of LoginFragment: the fragment component implements it, and the fragment checks its
 * component against it when it is first attached.
 */
public interface ListFragmentInjector {
}
