package app.profile;

/** Logged out: the profile screen goes to login, clearing main_nav. */
public final class EmptyState implements ProfileEvent {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
    }

    @Override
    public String toString() {
        return "EmptyState";
    }
}
