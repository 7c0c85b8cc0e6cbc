/*
 * Two callbacks for a holder, one for when it is attached and one for when it is detached.
 */
package util;

/**
 * Told when the holder is attached and detached.
 */
public interface AttachListener {
    void onAttach();

    void onDetach();
}
