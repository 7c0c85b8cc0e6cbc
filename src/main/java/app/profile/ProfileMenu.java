/*
 * Static definition of the profile menu: four sections, each a ProfileMenuSection holding a group,
 * a title string and its rows, plus a separate logout entry. Every ProfileMenuRow pairs a
 * ProfileMenuKey with a label string and an icon drawable. Each of the 14 keys appears exactly
 * once across the sections and logoutItem. Both fields are built once, when the class is
 * initialised.
 */
package app.profile;

import com.taldetor.sms.R;

import collections.ArrayUtils;

import java.util.List;

public abstract class ProfileMenu {
    public static final List<ProfileMenuSection> menuGroups;
    /**
     * Kept out of menuGroups and initialised before the static block, following textual order. It
     * is the only row here built with true as its last argument.
     */
    public static final ProfileMenuRow logoutItem = new ProfileMenuRow(ProfileMenuKey.LOGOUT, R.string.profile_logout, R.drawable.ic_logout, true);

    static {
        // DATA rows, in order: contacts sync, backup, restore backup.
        ProfileMenuRow[] profileMenuRowArr = new ProfileMenuRow[3];
        profileMenuRowArr[0] = new ProfileMenuRow(ProfileMenuKey.CONTACTS_SYNC, R.string.profile_menu_contacts_sync, R.drawable.ic_message_to_contacts, false);
        profileMenuRowArr[1] = new ProfileMenuRow(ProfileMenuKey.BACKUP, R.string.profile_menu_backup, R.drawable.ic_upload, false);
        profileMenuRowArr[2] = new ProfileMenuRow(ProfileMenuKey.RESTORE_BACKUP, R.string.profile_menu_restore, R.drawable.ic_download, false);
        List<ProfileMenuRow> dataRows = ArrayUtils.listOf(profileMenuRowArr);
        ProfileGroup profileGroup = ProfileGroup.DATA;
        // TOOLS has two rows: default SMS and rejection reasons.
        ProfileMenuRow[] profileMenuRowArr2 = new ProfileMenuRow[2];
        profileMenuRowArr2[0] = new ProfileMenuRow(ProfileMenuKey.DEFAULT_SMS, R.string.profile_menu_default_sms, R.drawable.ic_sticky_note_2, false);
        profileMenuRowArr2[1] = new ProfileMenuRow(ProfileMenuKey.REJECTION_REASONS, R.string.profile_menu_rejection_reasons, R.drawable.ic_markunread_mailbox, false);
        List<ProfileMenuRow> toolsRows = ArrayUtils.listOf(profileMenuRowArr2);
        ProfileGroup profileGroup2 = ProfileGroup.TOOLS;
        // PARTNERSHIP rows: agency, sales, share app.
        ProfileMenuRow[] profileMenuRowArr3 = new ProfileMenuRow[3];
        profileMenuRowArr3[0] = new ProfileMenuRow(ProfileMenuKey.AGENCY, R.string.profile_menu_agency, R.drawable.ic_work, false);
        profileMenuRowArr3[1] = new ProfileMenuRow(ProfileMenuKey.SALES, R.string.profile_menu_sales, R.drawable.ic_campaign, false);
        profileMenuRowArr3[2] = new ProfileMenuRow(ProfileMenuKey.SHARE_APP, R.string.profile_menu_share_app, R.drawable.ic_share, false);
        List<ProfileMenuRow> partnershipRows = ArrayUtils.listOf(profileMenuRowArr3);
        ProfileGroup profileGroup3 = ProfileGroup.PARTNERSHIP;
        // ABOUT has five rows; feedback reuses the ic_markunread_mailbox icon of rejection
        // reasons.
        ProfileMenuRow[] profileMenuRowArr4 = new ProfileMenuRow[5];
        profileMenuRowArr4[0] = new ProfileMenuRow(ProfileMenuKey.SUPPORT, R.string.profile_menu_support, R.drawable.ic_support_agent, false);
        profileMenuRowArr4[1] = new ProfileMenuRow(ProfileMenuKey.FEEDBACK_SUGGESTIONS, R.string.profile_menu_feedback_suggestions, R.drawable.ic_markunread_mailbox, false);
        profileMenuRowArr4[2] = new ProfileMenuRow(ProfileMenuKey.WEBSITE, R.string.profile_menu_website, R.drawable.ic_public, false);
        profileMenuRowArr4[3] = new ProfileMenuRow(ProfileMenuKey.SOCIAL, R.string.profile_menu_social, R.drawable.ic_group, false);
        profileMenuRowArr4[4] = new ProfileMenuRow(ProfileMenuKey.ABOUT, R.string.profile_menu_about, R.drawable.ic_nav_home, false);
        // Sections are listed as DATA, TOOLS, PARTNERSHIP, ABOUT, the same as ProfileGroup's
        // ordinal order, so SectionRow ids built from these groups run from 100 to 103 in list
        // order.
        menuGroups = ArrayUtils.listOf(new ProfileMenuSection(profileGroup, R.string.profile_group_data, dataRows), new ProfileMenuSection(profileGroup2, R.string.profile_group_tools, toolsRows), new ProfileMenuSection(profileGroup3, R.string.profile_group_partnership, partnershipRows), new ProfileMenuSection(ProfileGroup.ABOUT, R.string.profile_group_about, ArrayUtils.listOf(profileMenuRowArr4)));
    }
}
