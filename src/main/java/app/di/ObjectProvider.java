/*
 * Returns a newly built RetainedLifecycleImpl on each get call and keeps nothing between calls.
 */
package app.di;

public final class ObjectProvider implements injection.InstanceProvider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
