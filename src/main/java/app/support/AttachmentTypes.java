/*
 * Decides whether a file name may be attached by checking its extension against a fixed lowercase
 * set, taking the text after the dot index that StringUtils.lastIndexOf returns.
 */
package app.support;

import java.util.Locale;
import java.util.Set;

import collections.CollectionUtils;
import text.StringUtils;

public abstract class AttachmentTypes {
    public static final Set allowedExtensions = CollectionUtils.toSet(new String[]{"jpg", "jpeg", "png", "pdf", "xls", "xlsx", "doc", "docx", "csv", "zip", "rar"});

    public static final boolean isAllowedExtension(String str) {
        int dotIndex = StringUtils.lastIndexOf(str, '.', 0, 6);
        // A name ending in a dot has no extension.
        if (dotIndex >= 0 && dotIndex != str.length() - 1) {
            // Lowercasing with Locale.ROOT lets "Scan.PDF" match "pdf" whatever the device
            // language.
            String lowerCase = str.substring(dotIndex + 1).toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            return allowedExtensions.contains(lowerCase);
        }
        return false;
    }
}
