/*
 * Bottom-sheet action carrying a payment URL to open. Instances are equal and hash alike exactly
 * when their URLs are equal, so two actions for the same URL compare equal.
 */
package app.lbs;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPaymentUrl implements BottomSheetAction {
    @NonNull
    public final String url;

    public OpenPaymentUrl(@NonNull String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpenPaymentUrl)) {
            return false;
        } else {
            OpenPaymentUrl that = (OpenPaymentUrl) other;
            if (!Intrinsics.areEqual(this.url, that.url)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        return "OpenPaymentUrl(url=" + this.url + ")";
    }
}
