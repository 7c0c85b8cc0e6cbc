/*
 * A stateless event. INSTANCE is the only object the private constructor allows, so handlers can
 * compare by identity.
 */
package app.profile;

/** Asks the fragment to pick a backup file to restore from. */
public final class BackupRequest implements ProfileEvent {
    public static final BackupRequest INSTANCE = new BackupRequest();

    private BackupRequest() {
    }

    @Override
    public String toString() {
        return "BackupRequest";
    }
}
