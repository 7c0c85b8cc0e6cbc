package app.profile;

/**
 * One-off events of the profile screen, handled by ProfileEventHandler's default variant:
 * ToastEvent, EmptyState, LogoutComplete, BackupRequest and PermissionRequest.
 */
public interface ProfileEvent {
}
