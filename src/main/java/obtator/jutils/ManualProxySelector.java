package obtator.jutils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@code ProxySelector} that puts user-supplied proxies ahead of the system ones
 * and skips proxies that recently failed to connect.
 */
public class ManualProxySelector extends ProxySelector {
    static {
        // Let the default selector use the platform's proxy settings.
        System.setProperty("java.net.useSystemProxies", "true");
    }
    public static final ProxySelector defaultSelector;

    private static final ManualProxySelector instance;

    static {
        // Created before defaultSelector is read; the constructor check relies on instance still
        // being null here.
        instance = new ManualProxySelector();
        defaultSelector = ProxySelector.getDefault();
    }

    public static ManualProxySelector getInstance() {
        return instance;
    }

    /**
     * The user-supplied proxy settings, by protocol.
     */
    private final ConcurrentMap manualProxies = new ConcurrentHashMap();

    /**
     * Proxies that failed to connect, by protocol.
     */
    private final ConcurrentMap failedProxies = new ConcurrentHashMap();

    private ManualProxySelector() {
        // Only the static initializer may construct; instance is set once it returns.
        if (instance != null) {
            throw new AssertionError();
        }
    }

    public void setProxy(final String protocol, final Proxy proxy) {
        manualProxies.put(protocol, proxy);
    }

    public void removeProxy(final String protocol) {
        manualProxies.remove(protocol);
    }

    @Override
    public void connectFailed(final URI uri, final SocketAddress address,
            final IOException e) {
        final String protocol = uri.getScheme();
        // Rebuilt with the type select would have used, since Proxy equality compares type and
        // address; otherwise removeAll could not match it.
        final Proxy proxy =
                new Proxy(proxyTypeFor(protocol), address);
        addToList(failedProxies, protocol, proxy);
        Log.logInfo("PROXY Failed to connect to " + uri + " via " + proxy);
    }

    @Override
    public List select(final URI uri) {
        List results = new ArrayList();
        final String protocol = uri.getScheme();
        final Proxy manual;

        // Put manually (overriding) proxy first into the proxy list.
        manual = (Proxy)manualProxies.get(protocol);
        if (manual != null) {
            results.add(manual);
        }

        // System proxies are only consulted for http and https.
        List systemProxies = null;
        boolean any_java_plugin_prefs =
                ("http".equalsIgnoreCase(protocol) ||
                "https".equalsIgnoreCase(protocol));
        if (any_java_plugin_prefs) {
            systemProxies = defaultSelector.select(uri);
        }

        // Append proxies specified via system proxy settings, removing
        // all proxy settings that failed recently.
        //
        if (systemProxies != null) {
            for (Iterator iProxy = systemProxies.iterator();
                    iProxy.hasNext(); ) {
                final Proxy proxy = (Proxy)iProxy.next();
                // Skips a system proxy equal to the manual one, keeping a single entry.
                if (!results.contains(proxy)) {
                    results.add(proxy);
                }
            }
        }
        final List cached = (List)failedProxies.get(protocol);
        if (cached != null) {
            // Also drops the manual proxy if it failed; the failed list only grows.
            results.removeAll(cached);
        }

        // As a last resort, attempt to establish connection directly.
        if (!results.contains(Proxy.NO_PROXY)) {
            // Direct connection always ends the list, so select never returns an empty list.
            results.add(Proxy.NO_PROXY);
        }

        if (AppFlags.isDebugEnabled()) {
            Log.logInfo("PROXY selection for " + uri + ": " + results);
        }
        return results;
    }

    /*
     * Update structure representing association of a list with a key.
     */
    private static void addToList(final ConcurrentMap map, final Object key,
            final Object value) {
        final CopyOnWriteArrayList list = new CopyOnWriteArrayList();
        CopyOnWriteArrayList curlist;
        // putIfAbsent lets concurrent first failures share one list; a losing thread's new list is
        // discarded.
        curlist = (CopyOnWriteArrayList)map.putIfAbsent(key, list);
        if (curlist == null) {
            curlist = list;
        }
        curlist.addIfAbsent(value);
    }

    /*
     * Determine the proxy type for the specified protocol.
     */
    private static Proxy.Type proxyTypeFor(final String protocol) {
        // The "socket" protocol is taken as a SOCKS proxy type, anything else as HTTP.
        if ("socket".equalsIgnoreCase(protocol)) {
            return Proxy.Type.SOCKS;
        } else {
            return Proxy.Type.HTTP;
        }
    }
}
