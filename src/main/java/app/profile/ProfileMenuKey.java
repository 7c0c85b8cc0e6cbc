/*
 * Identifies each profile menu action. ProfileMenu uses every key exactly once, and LOGOUT only
 * for its separate logout entry.
 */
package app.profile;

public enum ProfileMenuKey {
    DEFAULT_SMS,
    REJECTION_REASONS,
    CONTACTS_SYNC,
    BACKUP,
    RESTORE_BACKUP,
    SHARE_APP,
    SALES,
    AGENCY,
    ABOUT,
    SUPPORT,
    FEEDBACK_SUGGESTIONS,
    SOCIAL,
    WEBSITE,
    LOGOUT
}
