package counter;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the parts of an SMS. Text made only of GSM 7-bit characters fits 160 characters in one
 * part and 153 in each part of a longer one; any other character (Persian, for one) makes the
 * whole text UCS-2, with 70 and 67.
 */
public final class SmsCounter {
    private static final String GSM_CHARACTERS =
            "@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?"
            + "¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà";
    private static final String GSM_EXTENSION = "^{}\\[~]|€\f";

    /** The GSM 7-bit default alphabet with its extension table. */
    public static final Set<Character> characterSet = new HashSet<>();

    static {
        for (char c : (GSM_CHARACTERS + GSM_EXTENSION).toCharArray()) {
            characterSet.add(c);
        }
    }

    private SmsCounter() {
    }

    public static SmsCount count(String text) {
        String body = text == null ? "" : text;
        boolean gsm = true;
        int units = 0;
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (!characterSet.contains(c)) {
                gsm = false;
                break;
            }
            // Extension characters take an escape plus the character.
            units += GSM_EXTENSION.indexOf(c) >= 0 ? 2 : 1;
        }
        if (!gsm) {
            units = body.length();
        }
        int single = gsm ? 160 : 70;
        int multi = gsm ? 153 : 67;
        if (units <= single) {
            return new SmsCount(units == 0 ? 0 : 1, single, units);
        }
        int parts = (units + multi - 1) / multi;
        return new SmsCount(parts, multi, units - (parts - 1) * multi);
    }
}
