/*
 * Answers fragment lifecycle events by calling getClass on the wrapped fragment, which throws
 * NullPointerException if the delegate is null.
 */
package app.fragment;

public final class FragmentCallbackAdapter implements FragmentLifecycleCallback {

    public final Fragment delegate;

    public FragmentCallbackAdapter(Fragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFragmentEvent(
        FragmentManager fm,
        Fragment fragment
    ) {
        delegate.getClass();
    }

}
