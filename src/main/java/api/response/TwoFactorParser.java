/*
 * Chooses the two-factor method to start with from a list of offered method names, a preferred
 * name and a flag. Names are lowercased and mapped to TwoFactorMethod values by
 * normalizeTwoFactorWire, and parseInitial2faMethod tries the list first, then the preferred name,
 * and otherwise settles on SMS. firstNonBlank is a package-visible JSON key lookup.
 */
package api.response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import model.TwoFactorMethod;

/** 2FA method parsing rules. */
public abstract class TwoFactorParser {
    /**
     * Returns the first value that is not blank, untrimmed, so " x " comes back with its spaces; a
     * missing key reads as empty and is skipped.
     */
    static final String firstNonBlank(final JSONObject jsonObject, final String... optKey) {
        for (final String key : optKey) {
            final String optString = jsonObject.optString(key);
            optString.getClass();
            if (!kotlin.text.StringsKt.isBlank(optString)) {
                return optString;
            }
        }
        return null;
    }

    /**
     * Switches on the lowercased text's hashCode and confirms each case with equals; ga,
     * google_authenticator and authenticator map to GOOGLE_AUTHENTICATOR, sms to SMS, and anything
     * else, including text with surrounding spaces, to null.
     */
    private static final TwoFactorMethod normalizeTwoFactorWire(final String s) {
        final String lowerCase = s.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        switch (lowerCase.hashCode()) {
            case 3290:
                if (lowerCase.equals("ga")) {
                    return TwoFactorMethod.GOOGLE_AUTHENTICATOR;
                }
                break;
            case 114009:
                if (lowerCase.equals("sms")) {
                    return TwoFactorMethod.SMS;
                }
                break;
            case -382857747:
                if (lowerCase.equals("google_authenticator")) {
                    return TwoFactorMethod.GOOGLE_AUTHENTICATOR;
                }
                break;
            case 1815000435:
                if (lowerCase.equals("authenticator")) {
                    return TwoFactorMethod.GOOGLE_AUTHENTICATOR;
                }
                break;
        }
        return null;
    }

    static final TwoFactorMethod parseInitial2faMethod(final String s, final List<String> list, final boolean b) {
        final Collection collection = new ArrayList();
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            final TwoFactorMethod normalizeTwoFactorWire = normalizeTwoFactorWire(iterator.next());
            if (normalizeTwoFactorWire != null) {
                collection.add(normalizeTwoFactorWire);
            }
        }
        final Set set = kotlin.collections.CollectionsKt.toSet(collection);
        final Iterator<String> iterator2 = list.iterator();
        TwoFactorMethod normalizeTwoFactorWire2;
        while (true) {
            if (!iterator2.hasNext()) {
                normalizeTwoFactorWire2 = null;
                break;
            }
            normalizeTwoFactorWire2 = normalizeTwoFactorWire(iterator2.next());
            if (normalizeTwoFactorWire2 != null) {
                break;
            }
        }
        final TwoFactorMethod sms = TwoFactorMethod.SMS;
        final boolean contains = set.contains(sms);
        final TwoFactorMethod google_AUTHENTICATOR = TwoFactorMethod.GOOGLE_AUTHENTICATOR;
        final boolean contains2 = set.contains(google_AUTHENTICATOR);
        // Once any list entry is recognized, the first recognized one in list order wins, so
        // ["email","GA","sms"] gives GOOGLE_AUTHENTICATOR.
        if (contains && contains2 && normalizeTwoFactorWire2 != null) {
            return normalizeTwoFactorWire2;
        }
        if (normalizeTwoFactorWire2 != null && !set.isEmpty()) {
            return normalizeTwoFactorWire2;
        }
        // With no recognized list entry, the preferred name s is mapped the same way; if that
        // fails too, SMS is returned, so an empty list with s = "totp" gives SMS.
        final String lowerCase = s.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        switch (lowerCase.hashCode()) {
            case 3290:
                if (lowerCase.equals("ga")) {
                    return google_AUTHENTICATOR;
                }
                break;
            case 114009:
                if (lowerCase.equals("sms")) {
                    return sms;
                }
                break;
            case -382857747:
                if (lowerCase.equals("google_authenticator")) {
                    return google_AUTHENTICATOR;
                }
                break;
            case 1815000435:
                if (lowerCase.equals("authenticator")) {
                    return google_AUTHENTICATOR;
                }
                break;
        }
        if (b && list.size() == 1 && normalizeTwoFactorWire((String) kotlin.collections.CollectionsKt.first(list)) == google_AUTHENTICATOR) {
            return google_AUTHENTICATOR;
        }
        return sms;
    }
}
