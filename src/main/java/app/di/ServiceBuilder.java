/*
 * Builds a service's Hilt component. service(...) stores a non-null service, and build() refuses
 * to run until one is set, then creates a ServiceComponent from the singleton component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Hilt's builder of a service's component, handed out by the singleton component to ServiceComponentManager.
 */
public final class ServiceBuilder implements ServiceComponentBuilder {
    public final SingletonComponent singletonComponent;
    public Service service;

    public ServiceBuilder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final ServiceBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public final ServiceComponent build() {
        Preconditions.checkBuilderRequirement(service, Service.class);
        // Only the singleton component reaches the new ServiceComponent; the service is checked
        // but not kept.
        return new ServiceComponent(singletonComponent);
    }
}
