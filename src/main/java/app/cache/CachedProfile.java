/*
 * Immutable value that pairs a Profile with the time it was fetched, in milliseconds; equality,
 * hashing and text all use both fields.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;
import account.Profile;

public final class CachedProfile {
    public final long fetchedAtMs;
    public final Profile profile;

    public CachedProfile(Profile profile, long fetchedAtMs) {
        // A null profile is rejected here, so hashCode can call profile.hashCode without a check.
        if (profile == null) {
            throw new NullPointerException();
        }
        this.profile = profile;
        this.fetchedAtMs = fetchedAtMs;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CachedProfile)) {
            return false;
        }
        CachedProfile other = (CachedProfile)object;
        if (!Intrinsics.areEqual(this.profile, other.profile)) {
            return false;
        }
        return this.fetchedAtMs == other.fetchedAtMs;
    }

    public final int hashCode() {
        // The profile's hash times 31, plus the time's hash; e.g. fetchedAtMs 5 and a profile hash
        // of 2 give 5 + 62 = 67.
        return Long.hashCode(this.fetchedAtMs) + this.profile.hashCode() * 31;
    }

    public final String toString() {
        Profile profile = this.profile;
        long l = this.fetchedAtMs;
        // The text starts with "Entry(", not with the class name.
        StringBuilder stringBuilder = new StringBuilder("Entry(profile=");
        stringBuilder.append((Object)profile);
        stringBuilder.append(", fetchedAtMs=");
        stringBuilder.append(l);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
