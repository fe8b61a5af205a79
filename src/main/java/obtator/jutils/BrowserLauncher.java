package obtator.jutils;

import obtator.trader.common.ControllerHook;

/**
 * Opens links in the desktop browser.
 */
public final class BrowserLauncher {
    private BrowserLauncher() {
    }

    /**
     * Hands the link to ControllerHook; nothing is checked or changed here.
     */
    public static void openUrl(String url) {
        ControllerHook.openUrl(url);
    }
}
