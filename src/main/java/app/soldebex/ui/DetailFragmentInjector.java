package app.soldebex.ui;

/**
 * Hilt's generated injector of one of the customer-club fragments: the fragment component implements it. It
 * declares no member, as those fragments take nothing injected through it.
 */
public interface DetailFragmentInjector {
}
