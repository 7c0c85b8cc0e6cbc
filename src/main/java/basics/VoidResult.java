package basics;

import kotlin.Unit;

/** The no-value result (kotlin's Unit) under the name the contacts tasks return. */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
