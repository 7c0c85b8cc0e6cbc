/*
 * Home event carrying a URL that HomeStateCollector opens with an ACTION_VIEW intent after closing
 * any open sheet. Equality and hash follow the URL string.
 */
package app.home;

import androidx.datastore.preferences.protobuf.c_2;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPaymentUrlEvent implements HomeEvent {
    public final String url;

    public OpenPaymentUrlEvent(String url) {
        // getClass throws NullPointerException for a null url, so every instance holds a non-null
        // url.
        url.getClass();
        this.url = url;
    }

    @Override
    public final boolean equals(Object param) {
        if (this == param)
            return true;
        if (!(param instanceof OpenPaymentUrlEvent))
            return false;
        OpenPaymentUrlEvent other = (OpenPaymentUrlEvent) param;
        // areEqual is null-safe, although the constructor already rules out a null url.
        if (!Intrinsics.areEqual(url, other.url))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return c_2.p("OpenPaymentUrl(url=", url, ")");
    }
}
