package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

import torlerel.TickRequest;

/**
 * Returned by {@link Contract2#getTickState()}.
 */
public class TickState {

    private boolean streaming;
    private boolean queued;
    private boolean locked;
    private boolean detached;
    /** The contract's tick requests, each with its priority. */
    private final Map<TickRequest, Integer> requests = new LinkedHashMap<>();

    public synchronized void addRequest(TickRequest request, int priority) {
        // A request added again keeps its first place in the order but takes the new priority.
        requests.put(request, priority);
    }

    public synchronized void removeRequest(TickRequest request) {
        // Removing a request that is not there does nothing.
        requests.remove(request);
    }

    public synchronized boolean hasRequest(TickRequest request) {
        return requests.containsKey(request);
    }

    /** Queued while some request waits and no data streams yet. */
    public synchronized void update() {
        // Call after requests or streaming change; queued is not kept current on its own.
        queued = !streaming && !requests.isEmpty();
    }

    /** Drops every request and the streaming state. */
    public synchronized void reset() {
        // Locked and detached survive a reset; only requests, streaming and queued are cleared.
        requests.clear();
        streaming = false;
        queued = false;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public boolean isQueued() {
        return queued;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isDetached() {
        return detached;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }
}
