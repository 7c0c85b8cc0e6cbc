/*
 * Classifies text as GSM 7-bit or UCS-2 using characterSet, which is filled once at class load,
 * then sums the units and divides by the per-part size.
 */
package counter;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts SMS parts. Text made only of GSM 03.38 characters is sent 7-bit: 160 units in one part,
 * 153 per part when split, the extension characters taking two units each. Any other character
 * sends the whole text as UCS-2: 70 units in one part, 67 per part when split.
 */
public final class SmsCounter {
    /**
     * BASIC and EXTENDED together fill characterSet, and EXTENDED alone decides which characters
     * cost two units.
     */
    private static final String BASIC = "@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?"
            + "¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà";
    private static final String EXTENDED = "\f^{}\\[~]|€";

    /** The GSM 7-bit characters, basic and extended. */
    public static final Set<Character> characterSet = new HashSet<>();

    static {
        for (char c : (BASIC + EXTENDED).toCharArray()) {
            characterSet.add(c);
        }
    }

    private SmsCounter() {
    }

    public static SmsCount count(CharSequence text) {
        boolean gsm = true;
        int units = 0;
        // Stops at the first character outside the set, since one such character is enough to make
        // the whole text UCS-2.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!characterSet.contains(c)) {
                gsm = false;
                break;
            }
            units += EXTENDED.indexOf(c) >= 0 ? 2 : 1;
        }
        if (!gsm) {
            // length() counts UTF-16 units, so a character outside the BMP counts as 2.
            units = text.length();
        }
        int single = gsm ? 160 : 70;
        int multi = gsm ? 153 : 67;
        // Empty text gives 0 parts, with the single-part size as capacity.
        if (units == 0) {
            return new SmsCount(0, single, 0);
        }
        if (units <= single) {
            return new SmsCount(1, single, units);
        }
        // Ceiling division. For example, 161 GSM units gives (161+152)/153 = 2 parts and capacity
        // 306, and 71 UCS-2 units gives 2 parts and capacity 134.
        int parts = (units + multi - 1) / multi;
        return new SmsCount(parts, parts * multi, units);
    }
}
