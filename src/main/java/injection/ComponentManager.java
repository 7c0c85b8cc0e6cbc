/*
 * Wraps ApplicationComponentManager, which cannot be subclassed, and forwards generatedComponent
 * to it; the supplier is handed over once, at construction.
 */
package injection;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

/** The application's Hilt component holder (ApplicationComponentManager, a final class) under the name the application uses. */
public final class ComponentManager implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager manager;

    public ComponentManager(ComponentSupplier supplier) {
        this.manager = new ApplicationComponentManager(supplier);
    }

    @Override
    public Object generatedComponent() {
        // ApplicationComponentManager builds the component from the supplier on the first call and
        // returns that same component afterwards.
        return manager.generatedComponent();
    }
}
