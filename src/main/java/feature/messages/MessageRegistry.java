package feature.messages;

import java.util.HashSet;
import java.util.Set;

/**
 * The messages already shown in the current run of a request, so that each is shown once; reset
 * starts a new run in which every message may be shown again.
 */
public final class MessageRegistry {

    /**
     * One registry for the whole program.
     */
    public static final MessageRegistry INSTANCE = new MessageRegistry();

    /**
     * Guarded by this instance's lock, which reset takes.
     */
    private final Set<Object> shown = new HashSet<Object>();

    private MessageRegistry() {
    }

    /** Forgets the messages shown. */
    public synchronized void reset() {
        shown.clear();
    }
}
