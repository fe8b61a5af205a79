package rallero;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.LocalTag;

import jconnection.service.ServiceKey;

import jutils.StringUtils;

/**
 * The subscriptions of one farm session by the local tag they were requested under, the service
 * the session is for, and whether its messages are traced to the log.
 */
public class SubscriptionContext {
    // LocalTag -> TooltipTextBuilder
    private final Map subscriptions = new ConcurrentHashMap();
    private final ServiceKey serviceKey;
    /**
     * The flag is volatile, so a change made on one thread is seen by the thread that traces.
     */
    private volatile boolean traceEnabled;

    public SubscriptionContext(ServiceKey serviceKey) {
        this.serviceKey = serviceKey;
    }

    public ServiceKey getServiceKey() {
        return serviceKey;
    }

    public void addSubscription(LocalTag tag, TooltipTextBuilder subscription) {
        // A null tag or subscription makes ConcurrentHashMap throw NullPointerException. A second
        // add under the same tag replaces the first.
        subscriptions.put(tag, subscription);
    }

    public TooltipTextBuilder removeSubscription(LocalTag tag) {
        // Returns null when nothing was kept under the tag.
        return (TooltipTextBuilder) subscriptions.remove(tag);
    }

    /** The subscription requested under the tag; null when there is none. */
    public TooltipTextBuilder findSubscription(LocalTag tag) {
        // A null tag is checked here because the map would throw on it.
        return tag == null ? null : (TooltipTextBuilder) subscriptions.get(tag);
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    public void setTraceEnabled(boolean traceEnabled) {
        this.traceEnabled = traceEnabled;
    }

    public void trace(String message) {
        // Without a service key the prefix is "[] ".
        StringUtils.log("[" + (serviceKey != null ? serviceKey.getName() : "") + "] " + message);
    }
}
