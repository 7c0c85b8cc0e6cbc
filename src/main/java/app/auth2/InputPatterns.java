/*
 * Shares one regex that matches strings of one or more ASCII letters and digits only.
 */
package app.auth2;

import kotlin.text.Regex;

public abstract class InputPatterns {
    public static final Regex ALPHANUMERIC = new Regex("^[a-zA-Z0-9]+$");
}
