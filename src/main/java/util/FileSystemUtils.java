package util;

/**
 * Text helpers of the input forms under the name the decompiled callers use.
 */
public final class FileSystemUtils {
    private FileSystemUtils() {
    }

    /** The text with Persian and Arabic-Indic digits turned into ASCII digits; everything else is kept. */
    public static String normalize(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u06f0' && c <= '\u06f9') {
                c = (char) ('0' + (c - '\u06f0'));
            } else if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /** normalize under the name the phone-number helper calls. */
    public static String normalizeDigits(String text) {
        return normalize(text);
    }

    /** The NavController of the fragment's navigation host (NavHostFragment.findNavController). */
    public static androidx.navigation.NavController findNavigator(androidx.fragment.app.Fragment fragment) {
        return androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
    }

    /** The text as a request body of the given media type (OkHttp's RequestBody.create). */
    public static okhttp3.RequestBody createRequestBody(String content, okhttp3.MediaType type) {
        return okhttp3.RequestBody.create(content, type);
    }
}
