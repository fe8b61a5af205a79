package jclient.pd;

import jclient.AppContext;
import jclient.ClientPanelManager;

/**
 * Makes the manager of the client panel windows for the application.
 */
public final class PdWindowFactory {
    private PdWindowFactory() { }

    public static ClientPanelManager create(AppContext context) {
        // Each call makes a new manager; none is cached or shared.
        return new ClientPanelManager();
    }
}
