package obtator.jutils;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.Arrays;

import org.junit.Test;

public class ManualProxySelectorTest {

    /**
     * The selector comes from getInstance rather than being created per test, so each test removes
     * the proxy it sets in a finally block.
     */
    private final ManualProxySelector selector = ManualProxySelector.getInstance();

    @Test
    public void userProxyComesFirstAndDirectConnectionIsTheLastResort() {
        InetSocketAddress address = InetSocketAddress.createUnresolved("localhost", 1080);
        Proxy socks = new Proxy(Proxy.Type.SOCKS, address);
        selector.setProxy("socket", socks);
        try {
            URI uri = URI.create("socket://localhost:4000");
            // The user's proxy is tried first and a direct connection is the fallback.
            assertEquals(Arrays.asList(socks, Proxy.NO_PROXY), selector.select(uri));

            // once it failed, the proxy is skipped (the "socket" protocol is a SOCKS proxy)
            selector.connectFailed(uri, address, new IOException("refused"));
            assertEquals(Arrays.asList(Proxy.NO_PROXY), selector.select(uri));
        } finally {
            selector.removeProxy("socket");
        }
    }

    @Test
    public void otherProtocolsWithoutAUserProxyGoDirect() {
        // With no user proxy for the protocol the only choice is direct.
        assertEquals(Arrays.asList(Proxy.NO_PROXY), selector.select(URI.create("ftp://localhost/file")));
        InetSocketAddress address = InetSocketAddress.createUnresolved("localhost", 3128);
        Proxy http = new Proxy(Proxy.Type.HTTP, address);
        selector.setProxy("ftp", http);
        try {
            // The failure is reported for port 9, not the proxy's 3128, so the ftp proxy stays in
            // the list.
            selector.connectFailed(URI.create("ftp://localhost/file"), InetSocketAddress.createUnresolved("localhost", 9), new IOException());
            assertEquals(Arrays.asList(http, Proxy.NO_PROXY), selector.select(URI.create("ftp://localhost/file")));
        } finally {
            selector.removeProxy("ftp");
        }
    }
}
