/*
 * run() discards call()'s result, so the work runs when the callback is used as a Runnable, but
 * its return value is lost.
 */
package functions;

/**
 * A callback without arguments under the name the decompiled permission callbacks implement: call() does the
 * work and returns its result; run() calls it, so the callback also serves where a Runnable is run.
 */
public interface Action0 extends Runnable {
    Object call();

    @Override
    default void run() {
        call();
    }
}
