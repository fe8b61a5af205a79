package feature.search.local.locator;

import java.awt.Frame;

import jclient.AppContext;

import feature.search.SearchCallback;

/**
 * Brings the main window to the front in the locator's mode, then lets the search go on.
 */
class MouseControllerFactory implements Runnable {
    final WindowLocator owner;
    final SearchCallback callback;

    MouseControllerFactory(WindowLocator owner, SearchCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void run() {
        // toggle flips rather than sets, so it runs only when the mode differs; with two modes,
        // one flip reaches the locator's mode.
        if (!owner.isCurrent(owner.connection)) {
            owner.client().mainView().modeSwitch().toggle();
        }
        Frame frame = AppContext.getMainFrame();
        if (frame != null) {
            frame.toFront();
        }
        // Advances even when there is no main frame to bring forward.
        callback.advance(0);
    }
}
