package app.session;

/** Kotlin's Result check, under the name the contacts loader calls. */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the failure's exception if value is a failed kotlin.Result (ResultKt.throwOnFailure). */
    public static void throwOnFailure(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
    }
}
