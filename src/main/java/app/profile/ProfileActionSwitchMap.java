/*
 * Maps each BackupAction ordinal to a switch case number, BACKUP to 1 and RESTORE to 2, built once
 * at class load.
 */
package app.profile;

/** Switch indexes for {@link BackupAction} constants. */
public abstract class ProfileActionSwitchMap {

    public static final int[] WhenMappings;

    static {

        int[] mappings = new int[BackupAction.values().length];

        mappings[BackupAction.BACKUP.ordinal()] = 1;
        mappings[BackupAction.RESTORE.ordinal()] = 2;

        WhenMappings = mappings;
    }

}
