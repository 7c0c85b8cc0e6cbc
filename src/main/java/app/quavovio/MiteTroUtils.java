package app.quavovio;

import android.app.Application;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import app.sms.ui.ErrorMessageResolver;
import text.StringUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Only static helpers. The class is abstract, so it is never instantiated directly.
 */
public abstract class MiteTroUtils {

    /**
     * This is one step of a 31-based hash chain: (field hash + running hash) * multiplier, and
     * overflow wraps silently. Boolean.hashCode gives 1231 for true and 1237 for false, so
     * mixHashBoolean(0, 31, true) is 38161. Here the running hash comes first; in the two helpers
     * below it comes second.
     */
    public static int mixHashBoolean(int hashCode, int multiplier, boolean x) {
        return (Boolean.hashCode(x) + hashCode) * multiplier;
    }

    public static int mixHashLong(long x, int hashCode, int multiplier) {
        return (Long.hashCode(x) + hashCode) * multiplier;
    }

    /** mixHashBoolean and mixHashLong under the names the screen states' hashCode calls. */
    public static int mixBoolean(int hashCode, int multiplier, boolean x) {
        return mixHashBoolean(hashCode, multiplier, x);
    }

    /** mixHashBoolean under the name the reports list states' hashCode calls. */
    public static int combineHash(int hashCode, int multiplier, boolean x) {
        return mixHashBoolean(hashCode, multiplier, x);
    }

    public static int mixLong(long x, int hashCode, int multiplier) {
        return mixHashLong(x, hashCode, multiplier);
    }

    /**
     * x must be non-null, or this throws NullPointerException.
     */
    public static int mixHashList(List x, int hashCode, int multiplier) {
        return (x.hashCode() + hashCode) * multiplier;
    }

    /**
     * Resolves a readable message for the error from the application's resources.
     */
    public static String getErrorMessage(Application application, Throwable e) {
        return ErrorMessageResolver.getErrorMessage(e, application.getResources());
    }

    /**
     * Maps a 1-based variance index to its name; any other value gives "null".
     */
    public static String varianceName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "OUT_VARIANCE" : "IN_VARIANCE" : "INVARIANT";
    }

    /**
     * Maps a 1-based anchor type index to its constant name; any other value throws.
     */
    public static String alignmentName(int i) {
        switch (i) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                // Values outside 1..9 throw NullPointerException, so catching
                // IllegalArgumentException will not cover them.
                throw new NullPointerException();
        }
    }

    /**
     * Appends four strings to the builder.
     */
    public static void appendStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /** appendStrings under the name the register models' toString calls. */
    public static void appendParts(StringBuilder sb, String a, String b, String c, String d) {
        appendStrings(sb, a, b, c, d);
    }

    /**
     * Parses str as a JSONObject; parse errors are rethrown unchecked.
     */
    public static JSONObject parseJson(String obj, String str) {
        try {
            return new JSONObject(str);
        } catch (Throwable thrown) {
            // rethrow throws the same Throwable unwrapped, so callers see the original
            // JSONException. The throw keyword only tells the compiler that this branch ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Appends an int and a string and returns the builder's text.
     */
    public static String appendIntAndString(StringBuilder sb, int iNum, String str2) {
        // The result also includes whatever sb held before these appends.
        sb.append(iNum);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Releases the resource in the way its type requires.
     */
    public static void closeQuietly(Cursor obj) {
        if (obj instanceof AutoCloseable) {
            obj.close();
            return;
        }
        if (obj instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) obj;
            // The shared common pool is never shut down.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    boolean interrupted = false;
                    // This waits in one-day slices until the service terminates. Only the first
                    // interrupt escalates to shutdownNow; later ones just keep waiting.
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (obj instanceof TypedArray) {
            ((TypedArray) obj).recycle();
            return;
        }
        if (obj instanceof MediaMetadataRetriever) {
            try {
                ((MediaMetadataRetriever) obj).release();
            } catch (java.io.IOException failure) {
                throw MiteTroUtils.<RuntimeException>rethrow(failure);
            }
            return;
        }
        if ((Object) obj instanceof MediaDrm) {
            ((MediaDrm) (Object) obj).release();
            return;
        }
        // A null obj matches no branch and ends up here.
        throw new IllegalArgumentException();
    }

    /**
     * Optional string trim.
     */
    public static String optTrimmedString(JSONObject obj, String str) {
        // optString gives an empty string for a missing key, so the result is then "".
        return StringUtils.trim(obj.optString(str)).toString();
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so checked
     * exceptions pass through with no wrapping and no ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
