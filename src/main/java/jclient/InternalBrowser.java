// Stand-in for the workstation's embedded web browser window: pages open in the desktop browser.
package jclient;

import obtator.jutils.BrowserLauncher;

/**
 * The browser that shows the workstation's own web tools (for example the bond query tool).
 */
public class InternalBrowser {

    /**
     * Shows the page.
     * @param newWindow whether the page gets a window of its own; the desktop browser decides
     */
    public void open(String url, boolean newWindow) {
        // newWindow is not passed on; every page opens the same way in the desktop browser.
        BrowserLauncher.openUrl(url);
    }
}
