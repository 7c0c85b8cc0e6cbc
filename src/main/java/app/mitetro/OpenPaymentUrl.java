/*
 * Event carrying a payment URL, with equality and hashing based on that URL.
 */
package app.mitetro;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPaymentUrl implements MiteTroEvent {
    public final String url;

    public OpenPaymentUrl(String str) {
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenPaymentUrl)) {
            return false;
        }
        OpenPaymentUrl openPaymentUrl = (OpenPaymentUrl) obj;
        // areEqual also treats two null URLs as equal, but hashCode below calls the URL directly,
        // so url must be non-null before the event is hashed.
        if (!Intrinsics.areEqual(this.url, openPaymentUrl.url)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return androidx.datastore.preferences.protobuf.c_2.p("OpenPaymentUrl(url=", this.url, ")");
    }
}
