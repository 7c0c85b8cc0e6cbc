package app.auth2;

import text.LogTag;

public abstract class InputPatterns {
    /**
     * Matches one or more ASCII letters or digits only. An empty string never matches.
     */
    public static final LogTag ALPHANUMERIC = new LogTag("^[a-zA-Z0-9]+$");
}
