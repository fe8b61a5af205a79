package jalrotor;

import trader.common.factory.ResolvedValue;

/**
 * Opens the account window, one for the application, and closes it when the application
 * releases or destroys its windows.
 */
public class AccountWindowManager implements ResolvedValue {

    private AccountWindow window;

    /** Shows the account window, making it first when none is open. */
    public AccountWindow open() {
        // A disposed window is no longer displayable, so a closed window is replaced rather than
        // shown again.
        if (window == null || !window.isDisplayable()) {
            window = new AccountWindow();
            // Placement is done only for a new window; an open one keeps its place.
            window.setLocationByPlatform(true);
            jclient.WindowUtil.placeBelowMainWindow(window);
        }
        window.setVisible(true);
        window.toFront();
        return window;
    }

    /** The account window, or null when none was opened. */
    public AccountWindow getWindow() {
        return window;
    }

    @Override
    public void releaseWindows() {
        if (window != null) {
            // Disposing fires windowClosed, so the pages unsubscribe. The null lets the next
            // open() build a new window.
            window.dispose();
            window = null;
        }
    }

    @Override
    public void destroy(boolean keepSettings) {
        // keepSettings makes no difference here; the window is released either way.
        releaseWindows();
    }
}
