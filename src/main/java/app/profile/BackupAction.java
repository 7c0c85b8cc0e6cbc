package app.profile;

/**
 * Backup or restore action.
 */
public enum BackupAction {

    /**
     * ProfileActionSwitchMap maps entries by ordinal, so adding a constant needs an entry there.
     */
    BACKUP,

    RESTORE;

}
