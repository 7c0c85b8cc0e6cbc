/*
 * Extends u_2 with the StateRegistry that EventObserver takes restored state from.
 */
package app.state2;

import androidx.lifecycle.u_2;

import app.network2.StateRegistry;

public interface StateOwner
extends u_2 {
    public StateRegistry getStateRegistry();
}
