/*
 * A stateless singleton event. Only INSTANCE can exist, because the constructor is private, so
 * handlers may compare references.
 */
package app.profile;

/** Asks the fragment to pick the backup folder (and so grant access to it). */
public final class PermissionRequest implements ProfileEvent {
    public static final PermissionRequest INSTANCE = new PermissionRequest();

    private PermissionRequest() {
    }

    @Override
    public String toString() {
        return "PermissionRequest";
    }
}
