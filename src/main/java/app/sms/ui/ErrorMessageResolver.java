/*
 * Turns a failure into a message string for the user. For a Retrofit HttpException it reads the
 * error body and takes its JSON "message" field. When that field is blank or unreadable it falls
 * back to a text with the HTTP status code, and it maps one known API-key message to a dedicated
 * string. An IllegalStateException's message is shown as is unless it is blank or one of the
 * suppressed codes; everything else gets the generic message.
 */
package app.sms.ui;

import android.content.res.Resources;

import collections.CollectionUtils;

import com.taldetor.sms.R;

import retrofit2.HttpException;
import retrofit2.Response;

import okhttp3.ResponseBody;

import java.util.Set;

import org.json.JSONObject;

import kotlin.io.CloseableKt;

import kotlin.Result.Failure;

import text.StringUtils;

public abstract class ErrorMessageResolver {
    // Internal error codes that are replaced by the generic message
    public static final Set SUPPRESSED_CODES = CollectionUtils.toSet(new String[]{"login_failed", "verify_failed", "account_profile_empty", "account_missing_data", "account_request_failed", "wallet_charge_missing_url"});

    /** getErrorMessage under the name the phonebook screen calls. */
    public static String resolve(Throwable th, Resources resources) {
        return getErrorMessage(th, resources);
    }

    public static final String getErrorMessage(Throwable th, Resources resources) {
        Object obj;
        String str;
        String genericMessage;
        if (th instanceof HttpException) {
            HttpException apiException = (HttpException) th;
            Response apiResponse = apiException.response();
            ResponseBody responseBody;
            String readString;
            // The body stream is read once and closed on both the success and the failure path.
            if (apiResponse != null && (responseBody = apiResponse.errorBody()) != null) {
                try {
                    readString = kotlin.io.TextStreamsKt.readText(responseBody.charStream());
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        CloseableKt.closeFinally(responseBody, th2);
                    }
                }
                responseBody.close();
            } else {
                readString = null;
            }
            String str2 = readString == null ? "" : readString;
            // The error body is expected to be JSON with a "message" field
            try {
                // optString yields "" when the field is absent, and a body that is not JSON object
                // text is caught as a Failure, which also becomes "".
                obj = new JSONObject(str2).optString("message");
            } catch (Throwable th3) {
                obj = new Failure(th3);
            }
            Object message = "";
            if (!(obj instanceof Failure)) {
                message = obj;
            }
            String str3 = (String) message;
            String string = null;
            if (!StringUtils.isBlank(str3)) {
                string = str3;
            }
            if (string == null) {
                // When the message is blank, a 500 with an HTML body, for example, gives the HTTP
                // error string formatted with 500.
                str = resources.getString(R.string.auth_error_http, Integer.valueOf(apiException.code()));
            } else if (string.equalsIgnoreCase("Api-Key not valid")) {
                genericMessage = resources.getString(R.string.auth_token_error_invalid);
                return genericMessage;
            } else {
                str = string;
            }
            return str;
        }
        if (th instanceof IllegalStateException) {
            String message = th.getMessage();
            // For example "login_failed" is replaced by the generic message, while any other
            // non-blank text is returned unchanged.
            if (message != null && (StringUtils.isBlank(message) || SUPPRESSED_CODES.contains(message))) {
                message = null;
            }
            if (message != null) {
                return message;
            }
        }
        genericMessage = resources.getString(R.string.auth_error_generic);
        return genericMessage;
    }
}
