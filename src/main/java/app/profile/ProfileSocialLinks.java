/*
 * Holds the fixed list of social link rows, built once when the class is first loaded, in the
 * order shown. Each row pairs a string resource title with its profile link.
 */
package app.profile;

import com.taldetor.sms.R;

import collections.ArrayUtils;

import java.util.List;

public abstract class ProfileSocialLinks {

    public static final List LINKS;

    static {

        LINKS = ArrayUtils.listOf(new ProfileSocialLinkRow[]{

                new ProfileSocialLinkRow(R.string.profile_social_link_telegram, "https://t.me/examplecorp"),

                new ProfileSocialLinkRow(R.string.profile_social_link_instagram, "https://www.instagram.com/examplecorp/"),

                new ProfileSocialLinkRow(R.string.profile_social_link_aparat, "https://www.aparat.com/examplecorp"),

                new ProfileSocialLinkRow(R.string.profile_social_link_linkedin, "https://www.linkedin.com/company/examplecorp/")
        });
    }

}
