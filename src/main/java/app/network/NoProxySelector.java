/*
 * Hands every non-null URI a one-element list holding Proxy.NO_PROXY, so connections that use this
 * selector go direct. The shared INSTANCE is enough, and failed connections are ignored.
 */
package app.network;

import errors.ErrorReporter;

import lists.ListBuilder;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return ListBuilder.listOf(Proxy.NO_PROXY);
        }
        // A null URI is reported through ErrorReporter.fail, and the null return is reached only
        // if that call returns normally.
        ErrorReporter.fail("uri must not be null");
        return null;
    }
}
