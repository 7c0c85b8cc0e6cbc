package entrypoints;

/**
 * The singleton component's entry point that the boot receiver resolves (app.mitetro.CallEntryPoint
 * extends it, and the component implements that).
 */
public interface BootEntryPoint {
}
