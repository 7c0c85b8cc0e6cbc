package app.profile;

/** Local data replaced (a restore): the main screen restarts in a fresh task. */
public final class LogoutComplete implements ProfileEvent {
    public static final LogoutComplete INSTANCE = new LogoutComplete();

    private LogoutComplete() {
    }

    @Override
    public String toString() {
        return "LogoutComplete";
    }
}
