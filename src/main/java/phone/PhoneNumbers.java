/*
 * Forwards input unchanged to StreamCopier.normalizePhone and returns its result, null included.
 */
package phone;

import app.phone.StreamCopier;

/** The canonical mobile number (StreamCopier.normalizePhone), or null, under the name the group-manage screen calls. */
public final class PhoneNumbers {
    private PhoneNumbers() {
    }

    public static String parseMobileNumber(String input) {
        return StreamCopier.normalizePhone(input);
    }
}
