package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests still waiting for an answer; a request leaves the queue once it is handled.
 */
public class RequestQueue {

    /**
     * Static, so it is shared by the whole program; every access locks the list itself.
     */
    private static final List<PendingRequest> pending = new ArrayList<PendingRequest>();

    public static void add(PendingRequest request) {
        synchronized (pending) {
            pending.add(request);
        }
    }

    public static boolean remove(PendingRequest request) {
        synchronized (pending) {
            // Removes only the first equal entry, and returns true when one was there.
            return pending.remove(request);
        }
    }

    public static boolean contains(PendingRequest request) {
        synchronized (pending) {
            return pending.contains(request);
        }
    }
}
