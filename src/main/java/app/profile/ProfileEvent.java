package app.profile;

/**
 * One-off events of the profile screen, handled by ProfileEventHandler's default variant:
 * ToastEvent, LoggedOutEvent, DataRestoredEvent, BackupRequest and PermissionRequest.
 */
public interface ProfileEvent {
}
