package app.mitetro;

import dagger.hilt.android.components.ServiceComponent;

/**
 * Hilt's generated injector of MiteTroMonitorService, as the service component it is built into: the service
 * reads its dependencies through that component's singleton component, so it declares no member.
 */
public interface ServiceInjector extends ServiceComponent {
}
