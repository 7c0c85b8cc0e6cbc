package app.mitetro;

/**
 * An entry point of the app installed in the singleton component; its accessors were inlined away.
 */
public interface CallEntryPoint extends entrypoints.BootEntryPoint {
}
