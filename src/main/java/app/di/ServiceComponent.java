/*
 * Holds the singleton component for service member injection and declares no methods of its own.
 */
package app.di;

import app.mitetro.ServiceInjector;

public final class ServiceComponent implements ServiceInjector, generated.ComponentMarker {
    public final SingletonComponent singletonComponent;

    public ServiceComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
