/*
 * Three states, so a request that was never made stays distinct from a refusal.
 */
package contacts;

/** Whether the app may read the phone's contacts; Unknown until the user has been asked. */
public enum PermissionStatus {
    Unknown,
    Granted,
    Denied
}
