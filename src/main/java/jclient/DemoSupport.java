package jclient;

/**
 * Returned by {@link AppContext#getDemoSupport()}.
 */
public class DemoSupport {

    /** The demo popups: the session's demo manager. */
    public feature.demo.DemoManager getPopups() {
        // Looked up on each call, so it follows the session's current demo manager.
        return AppContext.getInstance().getDemoManager();
    }
}
