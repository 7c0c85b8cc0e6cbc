/*
 * A singleton event with no data. The private constructor keeps INSTANCE unique, so comparing
 * against it by identity is enough.
 */
package app.profile;

/** Logged out: the profile screen goes to login, clearing main_nav. */
public final class LoggedOutEvent implements ProfileEvent {
    public static final LoggedOutEvent INSTANCE = new LoggedOutEvent();

    private LoggedOutEvent() {
    }

    @Override
    public String toString() {
        return "LoggedOutEvent";
    }
}
