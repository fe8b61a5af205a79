package jclient.page;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.MainFrame;

/**
 * Base of the page actions offered in one application mode.
 */
abstract class BranchFlags {
    /** Switches the actions to their alternate paths; 0 by default. */
    static int flag;

    private final ApplicationMode mode;

    BranchFlags(ApplicationMode mode) {
        this.mode = mode;
    }

    ApplicationMode getMode() {
        return mode;
    }

    AppContext getSession() {
        // Session and frame are looked up on each call, not held, so they follow the current
        // instance.
        return AppContext.getInstance();
    }

    MainFrame getFrame() {
        return AppContext.getMainFrame();
    }
}
