/*
 * Enumerates three dispatch moments, each holding a fixed label string read through momentLabel.
 */
package app.lbs2;

public enum DispatchMoment {

    Presence("\u062d\u0636\u0648\u0631"),
    Entry("\u0648\u0631\u0648\u062f"),
    Exit("\u062e\u0631\u0648\u062c");

    public final String momentLabel;

    DispatchMoment(String momentLabel) {
        this.momentLabel = momentLabel;
    }
}
