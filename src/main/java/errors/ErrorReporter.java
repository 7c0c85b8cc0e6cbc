/*
 * Provides static throw helpers, grouped by the exception they raise. The no-argument methods all
 * end in fail() and throw NoWhenBranchMatchedException. The one-string methods named like fail or
 * report end in fail(String) and throw NullPointerException. The require-style methods throw
 * IllegalArgumentException, and the check-style methods throw IllegalStateException. Every method
 * always throws, so a call never returns normally even though each is declared void.
 */
package errors;

import kotlin.NoWhenBranchMatchedException;

/**
 * The throws that the decompiled code calls by name: a "when" with no matching branch, a missing
 * view (NullPointerException with its message), a failed requirement or check.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /**
     * Every no-argument entry point below delegates here, so they are interchangeable and all
     * throw the same exception type.
     */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void report() {
        fail();
    }

    public static void unreachable() {
        fail();
    }

    public static void noWhenBranchMatched() {
        fail();
    }

    public static void reportUnexpected() {
        fail();
    }

    public static void unexpectedBranch() {
        fail();
    }

    public static void failNoBranch() {
        fail();
    }

    public static void reportUnreachable() {
        fail();
    }

    public static void noBranchMatched() {
        fail();
    }

    public static void throwNoWhenBranch() {
        fail();
    }

    public static void reportNoBranch() {
        fail();
    }

    public static void reportUnknown() {
        fail();
    }

    /**
     * This overload throws NullPointerException, not NoWhenBranchMatchedException, so the
     * exception a caller gets depends on whether it passes a message.
     */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        fail(message);
    }

    public static void missingView(String message) {
        fail(message);
    }

    public static void report(String message) {
        fail(message);
    }

    public static void throwError(String message) {
        fail(message);
    }

    /**
     * Parts are appended in order with no separator, and a null part becomes "null"; for example
     * ("view ", 3) gives "view 3".
     */
    public static void reportError(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        fail(sb.toString());
    }

    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void requirementFailed(String message) {
        require(message);
    }

    public static void failArgument(String message) {
        require(message);
    }

    public static void reportInvalidArgument(String message) {
        require(message);
    }

    public static void throwIllegalArgument(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        require(sb.toString());
    }

    /**
     * The range is appended directly after the message, so the message must carry its own spacing;
     * ("index out of ", "0..4") gives "index out of 0..4".
     */
    public static void reportOutOfRange(String message, Object range) {
        require(message + range);
    }

    public static void check(String message) {
        throw new IllegalStateException(message);
    }

    public static void expect(String message) {
        check(message);
    }

    public static void reportMissingValue(String message) {
        check(message);
    }

    public static void reportInconsistency(String message) {
        check(message);
    }

    public static void throwIllegalState(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        check(sb.toString());
    }

    public static void reportMissingConverter(Object... parts) {
        // The array is passed on as the varargs array itself, not wrapped as one element, so the
        // message is the parts joined in order.
        throwIllegalArgument(parts);
    }
}
