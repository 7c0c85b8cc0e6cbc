/*
 * Immutable pair of ok and failed counts, compared by value.
 */
package app.mitetro;

public final class RetryResult {
    public final int ok;
    public final int failed;

    public RetryResult(int ok, int failed) {
        this.ok = ok;
        this.failed = failed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RetryResult)) {
            return false;
        }
        RetryResult that = (RetryResult) other;
        if (ok != that.ok) {
            return false;
        }
        return failed == that.failed;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is 31 * ok + failed; for example
        // ok 2 and failed 1 give 63.
        int result = Integer.hashCode(ok) * 31;
        return Integer.hashCode(failed) + result;
    }

    @Override
    public final String toString() {
        return "RetryResult(ok=" + ok + ", failed=" + failed + ")";
    }
}
