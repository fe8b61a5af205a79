package elrelin;

import jclient.AppContext;

/**
 * A named handler of component requests that can refresh itself when an event of the session
 * comes in.
 */
public interface ComponentProcessor extends jclient.ComponentProcessor {

    /** The name the processor's updates are published under. */
    String getName();

    /**
     * Refreshes the processor when a session event, named by event, comes in.
     */
    void refreshOnEvent(AppContext context, String event);
}
