/*
 * Turns JSON response text for account requests into Balance and Profile objects and a wallet
 * payment URL. Each public parser first passes the text to requireDataObject, which checks the
 * top-level status and pulls out the data object. It then reads fields with the private lookups,
 * which map missing, JSON null, empty and literal "null" values to null and try several
 * alternative key names in order. The class keeps no state and is used through the INSTANCE
 * singleton.
 */
package api.response;

import org.json.JSONException;
import org.json.JSONObject;

import account.Balance;
import account.Profile;
import errors.ErrorReporter;
import util.ParseUtils;
public final class AccountParser {
    public static final AccountParser INSTANCE;
    static {
        INSTANCE = new AccountParser();
    }

    private AccountParser() {
    }

    /**
     * Returns the first key's value that optNullableString accepts and that is not blank, or null
     * when no key qualifies; with keys amount then balance, {"amount":" ","balance":"12.5"} gives
     * "12.5".
     */
    private final String firstNonBlank(final JSONObject jsonObject, final String... optKey) {
        for (final String key : optKey) {
            final String nullableString = this.optNullableString(jsonObject, key);
            if (nullableString != null && !kotlin.text.StringsKt.isBlank(nullableString)) {
                return nullableString;
            }
        }
        return null;
    }

    /**
     * Numbers are narrowed with longValue, so 12.9 gives 12; strings are trimmed and parsed, so "
     * 42 " gives 42 while "4.2" or "abc" give null; booleans, objects and arrays give null.
     */
    private final Long optLongOrNull(final JSONObject jsonObject, final String s) {
        Long value;
        if (jsonObject.has(s) && !jsonObject.isNull(s)) {
            final Object opt = jsonObject.opt(s);
            if (opt instanceof Number) {
                value = ((Number) opt).longValue();
            } else if (opt instanceof String) {
                value = kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.trim((CharSequence) (String) opt).toString());
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Yields null for a missing key, a JSON null, an empty result from
     * ParseUtils.optTrimmedString, or the literal text "null", so callers test one null instead of
     * several empty forms.
     */
    private final String optNullableString(final JSONObject jsonObject, final String s) {
        String stripToNull;
        if (jsonObject.has(s) && !jsonObject.isNull(s)) {
            final String optTrimmedString = ParseUtils.optTrimmedString(jsonObject, s);
            if (optTrimmedString.length() > 0 && !kotlin.jvm.internal.Intrinsics.areEqual(optTrimmedString, "null")) {
                stripToNull = optTrimmedString;
                return stripToNull;
            }
        }
        stripToNull = null;
        return stripToNull;
    }

    /**
     * Looks in the first object, which may be null, before the second, which must not be null;
     * being static, it reaches optLongOrNull through INSTANCE.
     */
    private static final Long pickCustomerLong(final JSONObject jsonObject, final JSONObject jsonObject2, final String s) {
        if (jsonObject != null) {
            final Long longOrNull = INSTANCE.optLongOrNull(jsonObject, s);
            if (longOrNull != null) {
                return longOrNull;
            }
        }

        return INSTANCE.optLongOrNull(jsonObject2, s);
    }


    /**
     * A missing status reads as an empty string. A status other than success, in any letter case,
     * throws IllegalStateException unless it is blank. A data value that is not an object is also
     * thrown that way.
     */
    private final JSONObject requireDataObject(final String s) throws JSONException {
        final JSONObject jsonObject = new JSONObject(s);
        final String optString = jsonObject.optString("status");
        optString.getClass();
        // A missing or blank status counts as success, so only a non-blank status that is not
        // success in some letter case is reported.
        if (!kotlin.text.StringsKt.isBlank(optString) && !optString.equalsIgnoreCase("success")) {
            ErrorReporter.check("account_request_failed");
            return null;
        }
        final JSONObject optJSONObject = jsonObject.optJSONObject("data");
        if (optJSONObject == null) {
            ErrorReporter.check("account_missing_data");
            return null;
        }
        return optJSONObject;
    }

    /**
     * The amount is the first usable value among five keys and stays a string, the unit comes from
     * currency or else unit, and balance_count is also read as a string; any of the three may be
     * null.
     */
    public final Balance parseBalance(final String s) throws JSONException {
        final JSONObject requireDataObject = this.requireDataObject(s);
        final String firstNonBlank = this.firstNonBlank(requireDataObject, "balance_amount", "amount", "balance", "credit", "value");
        String unit = this.optNullableString(requireDataObject, "currency");
        if (unit == null) {
            unit = this.optNullableString(requireDataObject, "unit");
        }
        return new Balance(firstNonBlank, unit, this.optNullableString(requireDataObject, "balance_count"));
    }

    public final Profile parseProfile(final String s) throws JSONException {
        final JSONObject requireDataObject = this.requireDataObject(s);
        final String optNullableString = this.optNullableString(requireDataObject, "displayName");
        final String optNullableString2 = this.optNullableString(requireDataObject, "mobile");
        // Any of displayName, mobile or a verified key, even one holding null, selects the flat
        // shape in the else branch; without them the data is read as nested user and customer
        // objects.
        if (optNullableString == null && optNullableString2 == null && !requireDataObject.has("verified")) {
            final JSONObject optJSONObject = requireDataObject.optJSONObject("user");
            final JSONObject optJSONObject2 = requireDataObject.optJSONObject("customer");
            // user wins over customer; with only customer present it serves as both the main
            // object and the fallback, so {"customer":{"id":9}} gives 9 in both the first and the
            // customer slot.
            final JSONObject jsonObject = (optJSONObject != null) ? optJSONObject : optJSONObject2;
            if (jsonObject == null) {
                // Neither nested object is present, so every Profile field is null.
                return new Profile(null, null, null, null, null, null, null, null, null);
            }
            final Long longOrNull = this.optLongOrNull(jsonObject, "id");
            final String optNullableString3 = this.optNullableString(jsonObject, "username");
            String phone = this.optNullableString(jsonObject, "mobile");
            // Each contact and name field falls back to the customer object when the main object
            // lacks it.
            if (phone == null && optJSONObject2 != null) {
                phone = this.optNullableString(optJSONObject2, "mobile");
            }
            String email = this.optNullableString(jsonObject, "email");
            if (email == null && optJSONObject2 != null) {
                email = this.optNullableString(optJSONObject2, "email");
            }
            String firstName = this.optNullableString(jsonObject, "first_name");
            if (firstName == null && optJSONObject2 != null) {
                firstName = this.optNullableString(optJSONObject2, "first_name");
            }
            String lastName = this.optNullableString(jsonObject, "last_name");
            if (lastName == null && optJSONObject2 != null) {
                lastName = this.optNullableString(optJSONObject2, "last_name");
            }
            // The customer value is customer_id from customer, then customer_id from the main
            // object, then customer's own id; for {"user":{"id":5},"customer":{"id":9}} no
            // customer_id exists, so the result has id 5 and customer value 9.
            final Long pickCustomerLong = pickCustomerLong(optJSONObject2, jsonObject, "customer_id");
            Long optLongOrNull2 = pickCustomerLong;
            if (pickCustomerLong == null) {
                optLongOrNull2 = null;
                if (optJSONObject2 != null) {
                    optLongOrNull2 = this.optLongOrNull(optJSONObject2, "id");
                }
            }
            return new Profile(longOrNull, optNullableString3, phone, email, firstName, lastName, optLongOrNull2, null, null);
        }
        else {
            // The flat shape takes its first Profile value from plan.id and its last from
            // plan.title, both null when plan is absent or not an object.
            final JSONObject optJSONObject3 = requireDataObject.optJSONObject("plan");
            Long longOrNull2;
            String s2;
            if (optJSONObject3 != null) {
                longOrNull2 = this.optLongOrNull(optJSONObject3, "id");
            }
            else {
                longOrNull2 = null;
            }
            if (optJSONObject3 != null) {
                s2 = this.optNullableString(optJSONObject3, "title");
            }
            else {
                s2 = null;
            }
            return new Profile(longOrNull2, null, optNullableString2, null, null, null, null, optNullableString, s2);
        }
    }

    public final String parseWalletChargePaymentUrl(final String s) throws JSONException {
        final JSONObject requireDataObject = this.requireDataObject(s);
        // The first non-blank of four URL keys is returned; when none has a value the missing-URL
        // code goes to ErrorReporter.check and null is returned.
        final String firstNonBlank = this.firstNonBlank(requireDataObject, "pay_url", "payment_url", "gateway_url", "url");
        if (firstNonBlank != null) {
            return firstNonBlank;
        }
        ErrorReporter.check("wallet_charge_missing_url");
        return null;
    }
}
