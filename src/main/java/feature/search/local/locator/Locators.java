package feature.search.local.locator;

import java.awt.Frame;

import javax.swing.JFrame;

import feature.search.SearchCallback;
import feature.search.SearchLocator;

/**
 * Locators that start the chains of the search results.
 */
public final class Locators {
    /** Brings the main window up and to the front, where the chains of the results begin. */
    public static final SearchLocator ROOT = new SearchLocatorBase() {
        public void locate(SearchCallback callback) {
            JFrame frame = client().mainFrame();
            // Without a main window, the chain fails at its first step.
            if (frame == null) {
                callback.onFailure("Main window not found");
                return;
            }
            // Only the iconified bit is cleared, so other state bits such as maximized are kept.
            if ((frame.getExtendedState() & Frame.ICONIFIED) != 0) {
                frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
            }
            // The window is shown and raised before the chain goes on to the next locator.
            frame.setVisible(true);
            frame.toFront();
            callback.advance(0);
        }
    };

    private Locators() {
    }
}
